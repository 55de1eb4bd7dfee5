/*
 * Builds and wires the application's object graph as a chain of nested Hilt components: a
 * singleton root, an activity-retained child, then activity, fragment, view and view-model
 * children below it, plus a service child off the root. Each Builder collects one required runtime
 * object, rejects null through getClass(), and its build creates the matching Impl with references
 * to every ancestor, so any component reaches shared objects through singletonCImpl. Root objects
 * come from id-switched providers wrapped in DoubleCheck, so each is built once on first request
 * and pulls its own dependencies through the same providers. View-model providers are not wrapped,
 * so every request builds a new ViewModel over the shared root objects.
 */
package com.example.myapplication;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.example.myapplication.data.SettingsStore;
import com.example.myapplication.data.billing.Entitlements;
import com.example.myapplication.data.db.AgendaDao;
import com.example.myapplication.data.db.AppDatabase;
import com.example.myapplication.data.db.ChatDao;
import com.example.myapplication.data.db.GemDao;
import com.example.myapplication.data.db.MessageDao;
import com.example.myapplication.data.db.ProjectDao;
import com.example.myapplication.data.net.AiApi;
import com.example.myapplication.data.repo.AgendaRepository;
import com.example.myapplication.data.repo.ChatRepository;
import com.example.myapplication.data.repo.ContextBuilder;
import com.example.myapplication.data.repo.GemRepository;
import com.example.myapplication.data.repo.LegacyChats;
import com.example.myapplication.data.repo.ProjectRepository;
import com.example.myapplication.data.sync.CloudSync;
import com.example.myapplication.di.AppModule_AgendaDaoFactory;
import com.example.myapplication.di.AppModule_ChatDaoFactory;
import com.example.myapplication.di.AppModule_DatabaseFactory;
import com.example.myapplication.di.AppModule_GemDaoFactory;
import com.example.myapplication.di.AppModule_MessageDaoFactory;
import com.example.myapplication.di.AppModule_ProjectDaoFactory;
import com.example.myapplication.feature.ads.AdsViewModel;
import com.example.myapplication.feature.ads.AdsViewModel_HiltModules;
import com.example.myapplication.feature.ads.AdsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.example.myapplication.feature.ads.AdsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.example.myapplication.feature.agent.KnowledgeViewModel;
import com.example.myapplication.feature.agent.KnowledgeViewModel_HiltModules;
import com.example.myapplication.feature.agent.KnowledgeViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.example.myapplication.feature.agent.KnowledgeViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.example.myapplication.feature.agent.PluginsViewModel;
import com.example.myapplication.feature.agent.PluginsViewModel_HiltModules;
import com.example.myapplication.feature.agent.PluginsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.example.myapplication.feature.agent.PluginsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.example.myapplication.feature.agent.TasksViewModel;
import com.example.myapplication.feature.agent.TasksViewModel_HiltModules;
import com.example.myapplication.feature.agent.TasksViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.example.myapplication.feature.agent.TasksViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.example.myapplication.feature.bible.BibleViewModel;
import com.example.myapplication.feature.bible.BibleViewModel_HiltModules;
import com.example.myapplication.feature.bible.BibleViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.example.myapplication.feature.bible.BibleViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.example.myapplication.feature.chat.ChatEngine;
import com.example.myapplication.feature.chat.ChatViewModel;
import com.example.myapplication.feature.chat.ChatViewModel_HiltModules;
import com.example.myapplication.feature.chat.ChatViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.example.myapplication.feature.chat.ChatViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.example.myapplication.feature.discover.DiscoverViewModel;
import com.example.myapplication.feature.discover.DiscoverViewModel_HiltModules;
import com.example.myapplication.feature.discover.DiscoverViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.example.myapplication.feature.discover.DiscoverViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.example.myapplication.feature.gems.GemsViewModel;
import com.example.myapplication.feature.gems.GemsViewModel_HiltModules;
import com.example.myapplication.feature.gems.GemsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.example.myapplication.feature.gems.GemsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.example.myapplication.feature.health.AppHealthViewModel;
import com.example.myapplication.feature.health.AppHealthViewModel_HiltModules;
import com.example.myapplication.feature.health.AppHealthViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.example.myapplication.feature.health.AppHealthViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.example.myapplication.feature.live.LiveViewModel;
import com.example.myapplication.feature.live.LiveViewModel_HiltModules;
import com.example.myapplication.feature.live.LiveViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.example.myapplication.feature.live.LiveViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.example.myapplication.feature.more.MoreViewModel;
import com.example.myapplication.feature.more.MoreViewModel_HiltModules;
import com.example.myapplication.feature.more.MoreViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.example.myapplication.feature.more.MoreViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.example.myapplication.feature.offline.OfflineViewModel;
import com.example.myapplication.feature.offline.OfflineViewModel_HiltModules;
import com.example.myapplication.feature.offline.OfflineViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.example.myapplication.feature.offline.OfflineViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.example.myapplication.feature.platform.ComputerViewModel;
import com.example.myapplication.feature.platform.ComputerViewModel_HiltModules;
import com.example.myapplication.feature.platform.ComputerViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.example.myapplication.feature.platform.ComputerViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.example.myapplication.feature.platform.GemStoreViewModel;
import com.example.myapplication.feature.platform.GemStoreViewModel_HiltModules;
import com.example.myapplication.feature.platform.GemStoreViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.example.myapplication.feature.platform.GemStoreViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.example.myapplication.feature.platform.LocalPayViewModel;
import com.example.myapplication.feature.platform.LocalPayViewModel_HiltModules;
import com.example.myapplication.feature.platform.LocalPayViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.example.myapplication.feature.platform.LocalPayViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.example.myapplication.feature.platform.McpViewModel;
import com.example.myapplication.feature.platform.McpViewModel_HiltModules;
import com.example.myapplication.feature.platform.McpViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.example.myapplication.feature.platform.McpViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.example.myapplication.feature.platform.OwnerLiveViewModel;
import com.example.myapplication.feature.platform.OwnerLiveViewModel_HiltModules;
import com.example.myapplication.feature.platform.OwnerLiveViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.example.myapplication.feature.platform.OwnerLiveViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.example.myapplication.feature.platform.ShareGemViewModel;
import com.example.myapplication.feature.platform.ShareGemViewModel_HiltModules;
import com.example.myapplication.feature.platform.ShareGemViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.example.myapplication.feature.platform.ShareGemViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.example.myapplication.feature.platform.TeamChatViewModel;
import com.example.myapplication.feature.platform.TeamChatViewModel_HiltModules;
import com.example.myapplication.feature.platform.TeamChatViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.example.myapplication.feature.platform.TeamChatViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.example.myapplication.feature.platform.TeamsViewModel;
import com.example.myapplication.feature.platform.TeamsViewModel_HiltModules;
import com.example.myapplication.feature.platform.TeamsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.example.myapplication.feature.platform.TeamsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.example.myapplication.feature.platform.TelegramViewModel;
import com.example.myapplication.feature.platform.TelegramViewModel_HiltModules;
import com.example.myapplication.feature.platform.TelegramViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.example.myapplication.feature.platform.TelegramViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.example.myapplication.feature.platform.ViberViewModel;
import com.example.myapplication.feature.platform.ViberViewModel_HiltModules;
import com.example.myapplication.feature.platform.ViberViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.example.myapplication.feature.platform.ViberViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.example.myapplication.feature.plus.PlusViewModel;
import com.example.myapplication.feature.plus.PlusViewModel_HiltModules;
import com.example.myapplication.feature.plus.PlusViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.example.myapplication.feature.plus.PlusViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.example.myapplication.feature.projects.ProjectsViewModel;
import com.example.myapplication.feature.projects.ProjectsViewModel_HiltModules;
import com.example.myapplication.feature.projects.ProjectsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.example.myapplication.feature.projects.ProjectsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.example.myapplication.feature.settings.SettingsViewModel;
import com.example.myapplication.feature.settings.SettingsViewModel_HiltModules;
import com.example.myapplication.feature.settings.SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.example.myapplication.feature.settings.SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.example.myapplication.feature.shell.DrawerViewModel;
import com.example.myapplication.feature.shell.DrawerViewModel_HiltModules;
import com.example.myapplication.feature.shell.DrawerViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.example.myapplication.feature.shell.DrawerViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.example.myapplication.feature.studio.StudioViewModel;
import com.example.myapplication.feature.studio.StudioViewModel_HiltModules;
import com.example.myapplication.feature.studio.StudioViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.example.myapplication.feature.studio.StudioViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.example.myapplication.feature.teach.TeachViewModel;
import com.example.myapplication.feature.teach.TeachViewModel_HiltModules;
import com.example.myapplication.feature.teach.TeachViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.example.myapplication.feature.teach.TeachViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.example.myapplication.feature.tools.ActionRunner;
import com.example.myapplication.feature.update.UpdateViewModel;
import com.example.myapplication.feature.update.UpdateViewModel_HiltModules;
import com.example.myapplication.feature.update.UpdateViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.example.myapplication.feature.update.UpdateViewModel_HiltModules_KeyModule_Provide_LazyMapKey;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Collections;
import java.util.Map;
import java.util.Set;



/**
 * Holds only static nested classes; the private constructor keeps it from being instantiated, so
 * builder() is the single way into the graph, and everything else is reached from the
 * SingletonCImpl it builds.
 */
public final class DaggerZolaiApplication_HiltComponents_SingletonC {
    private DaggerZolaiApplication_HiltComponents_SingletonC() {
    }

    /**
     * Passes 0 to the public marker constructor, which forwards to the private no-argument one;
     * the builder it returns has no module yet, so applicationContextModule must be called before
     * build.
     */
    public static Builder builder() {
        return new Builder(0);
    }

    public static final class Builder {
        /**
         * Stays null until applicationContextModule is called; build hands it to SingletonCImpl,
         * whose SwitchingProvider reads applicationContext from it for the database,
         * SettingsStore, Entitlements, ActionRunner and the other context-bound objects.
         */
        private ApplicationContextModule applicationContextModule;

        // The int argument is an unused marker.
        public Builder(int i) {
            this();
        }

        private Builder() {
        }

        public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
            // Calling getClass() on a null argument throws NullPointerException, so a null module
            // is rejected here at the setter instead of being stored; every setter in this file
            // uses the same idiom.
            applicationContextModule.getClass();
            this.applicationContextModule = applicationContextModule;
            return this;
        }

        public ZolaiApplication_HiltComponents.SingletonC build() {
            // If the setter was never called, the field is still null when it reaches
            // Preconditions.checkBuilderRequirement together with ApplicationContextModule.class, and the
            // root component is created only after this call returns.
            Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
            // Each build call makes a separate SingletonCImpl with its own DoubleCheck providers,
            // so objects memoized in one root are never shared with another root built from the
            // same or a second builder.
            return new SingletonCImpl(applicationContextModule);
        }
    }

    /**
     * Returned by SingletonCImpl.retainedComponentBuilder; it carries the root reference and one
     * SavedStateHandleHolder, and build produces the activity-retained component that activities
     * and view models are later hung under.
     */
    public static final class ActivityRetainedCBuilder implements ZolaiApplication_HiltComponents.ActivityRetainedC.Builder {
        private final SingletonCImpl singletonCImpl;

        private SavedStateHandleHolder savedStateHandleHolder;

        // The int argument is an unused marker.
        public ActivityRetainedCBuilder(SingletonCImpl singletonCImpl, int i) {
            this(singletonCImpl);
        }

        private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
            this.singletonCImpl = singletonCImpl;
        }

        @Override
        public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
            // A null holder throws NullPointerException from getClass() before the field changes,
            // so a builder that once held a valid holder keeps it after a failed call.
            savedStateHandleHolder.getClass();
            this.savedStateHandleHolder = savedStateHandleHolder;
            return this;
        }

        @Override
        public ZolaiApplication_HiltComponents.ActivityRetainedC build() {
            // A builder whose holder was never set passes null into this check with
            // SavedStateHandleHolder.class; only then is the new ActivityRetainedCImpl constructed
            // with the shared root.
            Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
            return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
        }
    }

    /**
     * Returned by ActivityRetainedCImpl.activityComponentBuilder; keeping both ancestors lets the
     * ActivityCImpl it builds create view-model, fragment and view builders that all point at the
     * same retained component and root.
     */
    public static final class ActivityCBuilder implements ZolaiApplication_HiltComponents.ActivityC.Builder {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private Activity activity;

        // The int argument is an unused marker.
        public ActivityCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, int i) {
            this(singletonCImpl, activityRetainedCImpl);
        }

        private ActivityCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        @Override
        public ActivityCBuilder activity(Activity activity) {
            activity.getClass();
            this.activity = activity;
            return this;
        }

        @Override
        public ZolaiApplication_HiltComponents.ActivityC build() {
            // The activity set through activity(...) is the only per-activity input; each
            // successful build yields a fresh ActivityCImpl over the same retained component and
            // root.
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
        }
    }

    /**
     * Returned by ActivityCImpl.fragmentComponentBuilder with the three ancestor references; the
     * fragment set through fragment(...) is the only per-fragment input the build requires.
     */
    public static final class FragmentCBuilder implements ZolaiApplication_HiltComponents.FragmentC.Builder {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl;

        private Fragment fragment;

        // The int argument is an unused marker.
        public FragmentCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
                ActivityCImpl activityCImpl, int i) {
            this(singletonCImpl, activityRetainedCImpl, activityCImpl);
        }

        private FragmentCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
                ActivityCImpl activityCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
        }

        @Override
        public FragmentCBuilder fragment(Fragment fragment) {
            fragment.getClass();
            this.fragment = fragment;
            return this;
        }

        @Override
        public ZolaiApplication_HiltComponents.FragmentC build() {
            // As with the other builders, a fragment that was never supplied reaches this check as
            // null, before any FragmentCImpl is made.
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
        }
    }

    /**
     * Returned by FragmentCImpl.viewWithFragmentComponentBuilder; it keeps all four ancestors so a
     * view inside a fragment is tied to that fragment, its activity, the retained component and
     * the root.
     */
    public static final class ViewWithFragmentCBuilder implements ZolaiApplication_HiltComponents.ViewWithFragmentC.Builder {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl;

        private final FragmentCImpl fragmentCImpl;

        private View view;

        // The int argument is an unused marker.
        public ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
                ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
                FragmentCImpl fragmentCImpl, int i) {
            this(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
        }

        private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
                ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
                FragmentCImpl fragmentCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
            this.fragmentCImpl = fragmentCImpl;
        }

        @Override
        public ViewWithFragmentCBuilder view(View view) {
            view.getClass();
            this.view = view;
            return this;
        }

        @Override
        public ZolaiApplication_HiltComponents.ViewWithFragmentC build() {
            // Requires the view set through view(...); the resulting ViewWithFragmentCImpl keeps
            // the four ancestor references it was given.
            Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
        }
    }

    /**
     * Returned by ActivityCImpl.viewComponentBuilder for a view that belongs directly to an
     * activity, so unlike ViewWithFragmentCBuilder it carries no fragment component.
     */
    public static final class ViewCBuilder implements ZolaiApplication_HiltComponents.ViewC.Builder {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl;

        private View view;

        // The int argument is an unused marker.
        public ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
                ActivityCImpl activityCImpl, int i) {
            this(singletonCImpl, activityRetainedCImpl, activityCImpl);
        }

        private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
                ActivityCImpl activityCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
        }

        @Override
        public ViewCBuilder view(View view) {
            view.getClass();
            this.view = view;
            return this;
        }

        @Override
        public ZolaiApplication_HiltComponents.ViewC build() {
            Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
        }
    }

    /**
     * Made in two places in ActivityCImpl, inside getHiltInternalFactoryFactory and by
     * getViewModelComponentBuilder. It needs both a SavedStateHandle and a ViewModelLifecycle
     * before build, and each build yields a ViewModelCImpl whose providers use the handle stored
     * at that moment.
     */
    public static final class ViewModelCBuilder implements ZolaiApplication_HiltComponents.ViewModelC.Builder {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        /**
         * Passed on to ViewModelCImpl.savedStateHandle; only the BibleViewModel and ChatViewModel
         * cases of its SwitchingProvider pass it to a constructor.
         */
        private SavedStateHandle savedStateHandle;

        private ViewModelLifecycle viewModelLifecycle;

        // The int argument is an unused marker.
        public ViewModelCBuilder(SingletonCImpl singletonCImpl,
                ActivityRetainedCImpl activityRetainedCImpl, int i) {
            this(singletonCImpl, activityRetainedCImpl);
        }

        private ViewModelCBuilder(SingletonCImpl singletonCImpl,
                ActivityRetainedCImpl activityRetainedCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        @Override
        public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
            // getClass() throws NullPointerException for a null handle, so neither this field nor
            // the lifecycle field can hold null once set through its setter.
            handle.getClass();
            this.savedStateHandle = handle;
            return this;
        }

        @Override
        public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
            viewModelLifecycle.getClass();
            this.viewModelLifecycle = viewModelLifecycle;
            return this;
        }

        @Override
        public ZolaiApplication_HiltComponents.ViewModelC build() {
            // Both required values go through Preconditions.checkBuilderRequirement, the handle first and
            // the lifecycle second, before any ViewModelCImpl is constructed.
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
            return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
        }
    }

    /**
     * Returned by SingletonCImpl.serviceComponentBuilder; services hang directly off the root, so
     * this builder carries no activity or retained component.
     */
    public static final class ServiceCBuilder implements ZolaiApplication_HiltComponents.ServiceC.Builder {
        private final SingletonCImpl singletonCImpl;

        private Service service;

        // The int argument is an unused marker.
        public ServiceCBuilder(SingletonCImpl singletonCImpl, int i) {
            this(singletonCImpl);
        }

        private ServiceCBuilder(SingletonCImpl singletonCImpl) {
            this.singletonCImpl = singletonCImpl;
        }

        @Override
        public ServiceCBuilder service(Service service) {
            service.getClass();
            this.service = service;
            return this;
        }

        @Override
        public ZolaiApplication_HiltComponents.ServiceC build() {
            Preconditions.checkBuilderRequirement(service, Service.class);
            return new ServiceCImpl(singletonCImpl, service);
        }
    }

    /**
     * Keeps its four ancestor references and declares no bindings or builders of its own, so it
     * ends the fragment branch of the component chain.
     */
    public static final class ViewWithFragmentCImpl extends ZolaiApplication_HiltComponents.ViewWithFragmentC {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl;

        private final FragmentCImpl fragmentCImpl;

        private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

        public ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
                ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
                FragmentCImpl fragmentCImpl, View viewParam) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
            this.fragmentCImpl = fragmentCImpl;
        }
    }

    /**
     * Fragment-level component; it supplies view-model factories by deferring to its activity and
     * builds view-with-fragment children that keep this fragment as their parent.
     */
    public static final class FragmentCImpl extends ZolaiApplication_HiltComponents.FragmentC {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl;

        private final FragmentCImpl fragmentCImpl = this;

        public FragmentCImpl(SingletonCImpl singletonCImpl,
                ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
                Fragment fragmentParam) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Delegating to the activity means a fragment uses the same 29 view-model keys as its
            // activity, and its ViewModels are built on the activity's ActivityRetainedCImpl,
            // because the activity creates the ViewModelCBuilder.
            return activityCImpl.getHiltInternalFactoryFactory();
        }

        @Override
        public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
            // Passes this component (fragmentCImpl is this) plus its three ancestors; the trailing
            // 0 selects the public marker constructor.
            return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 0);
        }
    }

    /**
     * Activity-attached view component; it keeps three ancestor references and adds no bindings or
     * builders, so nothing can be built below it.
     */
    public static final class ViewCImpl extends ZolaiApplication_HiltComponents.ViewC {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl;

        private final ViewCImpl viewCImpl = this;

        public ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
                ActivityCImpl activityCImpl, View viewParam) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
        }
    }

    /**
     * Per-activity component: it turns the view-model key set and a new ViewModelCBuilder into the
     * factory used for ViewModels, hands out fragment and view builders, and fills MainActivity's
     * fields from the root's singletons.
     */
    public static final class ActivityCImpl extends ZolaiApplication_HiltComponents.ActivityC {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl = this;

        public ActivityCImpl(SingletonCImpl singletonCImpl,
                ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // A new key map and a new ViewModelCBuilder are made on every call; the builder is
            // bound to this activity's retained component, so every ViewModel created through this
            // factory shares that ActivityRetainedCImpl.
            Map viewModelKeys = getViewModelKeys();
            ViewModelCBuilder builder = new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl, 0);
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys, builder);
        }

        @Override
        public Map<Class<?>, Boolean> getViewModelKeys() {
            // The expected size 29 equals the number of put calls below, one per ViewModel; adding
            // a ViewModel means raising it here and in getHiltViewModelMap together, and adding a
            // provider field with a new id and case in ViewModelCImpl.
            // MapBuilder is used here only through put, which adds one entry, and
            // build, which returns the unmodifiable map wrapped below.
            MapBuilder mapBuilder = MapBuilder.newMapBuilder(29);
            // Keys are each ViewModel's lazyClassKeyName from its KeyModule key class, values come
            // from that ViewModel's KeyModule.provide(); entries run in class-name order from Ads
            // to Viber, the same order getHiltViewModelMap uses.
            mapBuilder.put(AdsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
                    AdsViewModel_HiltModules.KeyModule.provide());
            mapBuilder.put(AppHealthViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
                    AppHealthViewModel_HiltModules.KeyModule.provide());
            mapBuilder.put(BibleViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
                    BibleViewModel_HiltModules.KeyModule.provide());
            mapBuilder.put(ChatViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
                    ChatViewModel_HiltModules.KeyModule.provide());
            mapBuilder.put(ComputerViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
                    ComputerViewModel_HiltModules.KeyModule.provide());
            mapBuilder.put(DiscoverViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
                    DiscoverViewModel_HiltModules.KeyModule.provide());
            mapBuilder.put(DrawerViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
                    DrawerViewModel_HiltModules.KeyModule.provide());
            mapBuilder.put(GemStoreViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
                    GemStoreViewModel_HiltModules.KeyModule.provide());
            mapBuilder.put(GemsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
                    GemsViewModel_HiltModules.KeyModule.provide());
            mapBuilder.put(KnowledgeViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
                    KnowledgeViewModel_HiltModules.KeyModule.provide());
            mapBuilder.put(LiveViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
                    LiveViewModel_HiltModules.KeyModule.provide());
            mapBuilder.put(LocalPayViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
                    LocalPayViewModel_HiltModules.KeyModule.provide());
            mapBuilder.put(McpViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
                    McpViewModel_HiltModules.KeyModule.provide());
            mapBuilder.put(MoreViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
                    MoreViewModel_HiltModules.KeyModule.provide());
            mapBuilder.put(OfflineViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
                    OfflineViewModel_HiltModules.KeyModule.provide());
            mapBuilder.put(OwnerLiveViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
                    OwnerLiveViewModel_HiltModules.KeyModule.provide());
            mapBuilder.put(PluginsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
                    PluginsViewModel_HiltModules.KeyModule.provide());
            mapBuilder.put(PlusViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
                    PlusViewModel_HiltModules.KeyModule.provide());
            mapBuilder.put(ProjectsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
                    ProjectsViewModel_HiltModules.KeyModule.provide());
            mapBuilder.put(SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
                    SettingsViewModel_HiltModules.KeyModule.provide());
            mapBuilder.put(ShareGemViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
                    ShareGemViewModel_HiltModules.KeyModule.provide());
            mapBuilder.put(StudioViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
                    StudioViewModel_HiltModules.KeyModule.provide());
            mapBuilder.put(TasksViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
                    TasksViewModel_HiltModules.KeyModule.provide());
            mapBuilder.put(TeachViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
                    TeachViewModel_HiltModules.KeyModule.provide());
            mapBuilder.put(TeamChatViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
                    TeamChatViewModel_HiltModules.KeyModule.provide());
            mapBuilder.put(TeamsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
                    TeamsViewModel_HiltModules.KeyModule.provide());
            mapBuilder.put(TelegramViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
                    TelegramViewModel_HiltModules.KeyModule.provide());
            mapBuilder.put(UpdateViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
                    UpdateViewModel_HiltModules.KeyModule.provide());
            mapBuilder.put(ViberViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
                    ViberViewModel_HiltModules.KeyModule.provide());
            // The underlying map is keyed by class-name strings; LazyClassKeyMap wraps it so it
            // can be returned as the declared Map<Class<?>, Boolean>.
            Map map = mapBuilder.build();
            return LazyClassKeyMap.of(map);
        }

        @Override
        public ViewModelComponentBuilder getViewModelComponentBuilder() {
            // Same kind of builder that getHiltInternalFactoryFactory hands to the factory, but
            // returned on its own; each call gives an empty builder that still needs a handle and
            // a lifecycle before build.
            return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl, 0);
        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            // The new builder shares this activity's ancestors and this activity component, so
            // every fragment component built from it resolves view models through this activity.
            return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, 0);
        }

        @Override
        public ViewComponentBuilder viewComponentBuilder() {
            return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, 0);
        }

        @Override
        public void injectMainActivity(MainActivity activity) {
            // The public override delegates to the private method that does the field assignments;
            // the instance that method returns is not used here.
            injectMainActivity2(activity);
        }

        private MainActivity injectMainActivity2(MainActivity instance) {
            // actionRunnerProvider and settingsStoreProvider are DoubleCheck-wrapped, so every
            // MainActivity instance receives the same ActionRunner and SettingsStore. The
            // ActionRunner case receives AgendaRepository only as a Lazy, so building it here does
            // not itself call agendaDao().
            MainActivity_MembersInjector.injectActions(instance, singletonCImpl.actionRunnerProvider.get());
            MainActivity_MembersInjector.injectSettingsStore(instance, singletonCImpl.settingsStoreProvider.get());
            return instance;
        }
    }

    /**
     * One instance per ViewModelCBuilder.build call; it owns 29 id-switched providers, exposes
     * them keyed by class name through getHiltViewModelMap, and stores the SavedStateHandle that
     * the Bible and Chat cases pass on.
     */
    public static final class ViewModelCImpl extends ZolaiApplication_HiltComponents.ViewModelC {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final SavedStateHandle savedStateHandle;

        /**
         * Equals this; instance field initializers run before the constructor body, so it is
         * already set when initialize and initialize2 pass it to each SwitchingProvider.
         */
        private final ViewModelCImpl viewModelCImpl = this;

        /**
         * Plain SwitchingProvider, not wrapped in DoubleCheck: every get() builds a new
         * AdsViewModel. The same holds for all 29 provider fields; what the ViewModels share are
         * the singleton objects they receive from singletonCImpl.
         */
        Provider<AdsViewModel> adsViewModelProvider;

        Provider<AppHealthViewModel> appHealthViewModelProvider;

        Provider<BibleViewModel> bibleViewModelProvider;

        Provider<ChatViewModel> chatViewModelProvider;

        Provider<ComputerViewModel> computerViewModelProvider;

        Provider<DiscoverViewModel> discoverViewModelProvider;

        Provider<DrawerViewModel> drawerViewModelProvider;

        Provider<GemStoreViewModel> gemStoreViewModelProvider;

        Provider<GemsViewModel> gemsViewModelProvider;

        Provider<KnowledgeViewModel> knowledgeViewModelProvider;

        Provider<LiveViewModel> liveViewModelProvider;

        Provider<LocalPayViewModel> localPayViewModelProvider;

        Provider<McpViewModel> mcpViewModelProvider;

        Provider<MoreViewModel> moreViewModelProvider;

        Provider<OfflineViewModel> offlineViewModelProvider;

        Provider<OwnerLiveViewModel> ownerLiveViewModelProvider;

        Provider<PluginsViewModel> pluginsViewModelProvider;

        Provider<PlusViewModel> plusViewModelProvider;

        Provider<ProjectsViewModel> projectsViewModelProvider;

        Provider<SettingsViewModel> settingsViewModelProvider;

        Provider<ShareGemViewModel> shareGemViewModelProvider;

        Provider<StudioViewModel> studioViewModelProvider;

        Provider<TasksViewModel> tasksViewModelProvider;

        Provider<TeachViewModel> teachViewModelProvider;

        Provider<TeamChatViewModel> teamChatViewModelProvider;

        Provider<TeamsViewModel> teamsViewModelProvider;

        Provider<TelegramViewModel> telegramViewModelProvider;

        Provider<UpdateViewModel> updateViewModelProvider;

        Provider<ViberViewModel> viberViewModelProvider;

        public ViewModelCImpl(SingletonCImpl singletonCImpl,
                ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
                ViewModelLifecycle viewModelLifecycleParam) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.savedStateHandle = savedStateHandleParam;

            // The two methods together assign ids 0 to 28, one per provider field; both run inside
            // the constructor, so every field is set before getHiltViewModelMap can read it.
            initialize(savedStateHandleParam, viewModelLifecycleParam);
            initialize2(savedStateHandleParam, viewModelLifecycleParam);

        }

        @SuppressWarnings("unchecked")
        private void initialize(final SavedStateHandle savedStateHandleParam,
                final ViewModelLifecycle viewModelLifecycleParam) {
            // Each id must match the case in SwitchingProvider.get that builds the field's type:
            // id 0 reaches case 0 and returns a new AdsViewModel. A wrong id would return another
            // class through the unchecked (T) cast and fail only where the result is used.
            this.adsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
            this.appHealthViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
            this.bibleViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
            this.chatViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
            this.computerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
            this.discoverViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
            this.drawerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
            this.gemStoreViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
            this.gemsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
            this.knowledgeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
            this.liveViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
            this.localPayViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
            this.mcpViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
            this.moreViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
            this.offlineViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
            this.ownerLiveViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
            this.pluginsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
            this.plusViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
            this.projectsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
            this.settingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
            this.shareGemViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
            this.studioViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
            this.tasksViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
            this.teachViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
            this.teamChatViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
        }

        @SuppressWarnings("unchecked")
        private void initialize2(final SavedStateHandle savedStateHandleParam,
                final ViewModelLifecycle viewModelLifecycleParam) {
            // Ids 25 to 28 continue the sequence from initialize, so the ids stay unique and
            // contiguous up to 28, the last case in SwitchingProvider.get.
            this.teamsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
            this.telegramViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
            this.updateViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
            this.viberViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
        }

        @Override
        public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
            MapBuilder mapBuilder = MapBuilder.newMapBuilder(29);
            // Keys come from the BindsModule key classes while getViewModelKeys uses the KeyModule
            // ones; the same 29 ViewModels appear in both maps, in the same order.
            mapBuilder.put(AdsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, adsViewModelProvider);
            mapBuilder.put(AppHealthViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, appHealthViewModelProvider);
            mapBuilder.put(BibleViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, bibleViewModelProvider);
            mapBuilder.put(ChatViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, chatViewModelProvider);
            mapBuilder.put(ComputerViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, computerViewModelProvider);
            mapBuilder.put(DiscoverViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, discoverViewModelProvider);
            mapBuilder.put(DrawerViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, drawerViewModelProvider);
            mapBuilder.put(GemStoreViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, gemStoreViewModelProvider);
            mapBuilder.put(GemsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, gemsViewModelProvider);
            mapBuilder.put(KnowledgeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, knowledgeViewModelProvider);
            mapBuilder.put(LiveViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, liveViewModelProvider);
            mapBuilder.put(LocalPayViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, localPayViewModelProvider);
            mapBuilder.put(McpViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, mcpViewModelProvider);
            mapBuilder.put(MoreViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, moreViewModelProvider);
            mapBuilder.put(OfflineViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, offlineViewModelProvider);
            mapBuilder.put(OwnerLiveViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ownerLiveViewModelProvider);
            mapBuilder.put(PluginsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, pluginsViewModelProvider);
            mapBuilder.put(PlusViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, plusViewModelProvider);
            mapBuilder.put(ProjectsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, projectsViewModelProvider);
            mapBuilder.put(SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, settingsViewModelProvider);
            mapBuilder.put(ShareGemViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, shareGemViewModelProvider);
            mapBuilder.put(StudioViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, studioViewModelProvider);
            mapBuilder.put(TasksViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, tasksViewModelProvider);
            mapBuilder.put(TeachViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, teachViewModelProvider);
            mapBuilder.put(TeamChatViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, teamChatViewModelProvider);
            mapBuilder.put(TeamsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, teamsViewModelProvider);
            mapBuilder.put(TelegramViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, telegramViewModelProvider);
            mapBuilder.put(UpdateViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, updateViewModelProvider);
            mapBuilder.put(ViberViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, viberViewModelProvider);
            Map map = mapBuilder.build();
            return LazyClassKeyMap.of(map);
        }

        @Override
        public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
            // Always empty: no ViewModel is registered here for assisted creation, so all 29 are
            // built through the providers in getHiltViewModelMap.
            return Collections.emptyMap();
        }

        /**
         * One class serves every ViewModel: the id fixed at construction selects a case in get(),
         * which builds the ViewModel from the root's providers and, for two cases, this
         * component's SavedStateHandle.
         */
        public static final class SwitchingProvider<T> implements Provider<T> {
            private final SingletonCImpl singletonCImpl;

            private final ActivityRetainedCImpl activityRetainedCImpl;

            private final ViewModelCImpl viewModelCImpl;

            private final int id;

            public SwitchingProvider(SingletonCImpl singletonCImpl,
                    ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl,
                    int id) {
                this.singletonCImpl = singletonCImpl;
                this.activityRetainedCImpl = activityRetainedCImpl;
                this.viewModelCImpl = viewModelCImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // Arguments are evaluated left to right and each root provider is memoized, so
                // only the first request for an object such as AiApi builds it, along with any of
                // its own dependencies not yet built; later requests return the stored object.
                switch (id) {
                    case 0: // com.example.myapplication.feature.ads.AdsViewModel 
                    // Entitlements needs AiApi, which needs SettingsStore, so the first
                    // AdsViewModel on a fresh graph builds SettingsStore, then AiApi, then
                    // Entitlements, and only then the ViewModel.
                    return (T) new AdsViewModel(singletonCImpl.entitlementsProvider.get());

                    case 1: // com.example.myapplication.feature.health.AppHealthViewModel 
                    {
                        // The application context is read from the root's module on every call
                        // rather than held by this provider; the same pattern repeats in every
                        // case that takes a Context.
                        Context applicationContext = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
                        Preconditions.checkNotNullFromProvides(applicationContext);
                        return (T) new AppHealthViewModel(applicationContext, singletonCImpl.aiApiProvider.get(), singletonCImpl.chatRepositoryProvider.get(), singletonCImpl.settingsStoreProvider.get());
                    }

                    case 2: // com.example.myapplication.feature.bible.BibleViewModel 
                    {
                        Context applicationContext = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
                        Preconditions.checkNotNullFromProvides(applicationContext);
                        // Receives the SavedStateHandle stored when this ViewModelCImpl was built,
                        // so each ViewModel component hands its own handle to the BibleViewModel
                        // it creates.
                        return (T) new BibleViewModel(applicationContext, viewModelCImpl.savedStateHandle, singletonCImpl.aiApiProvider.get(), singletonCImpl.settingsStoreProvider.get());
                    }

                    case 3: // com.example.myapplication.feature.chat.ChatViewModel 
                    {
                        Context applicationContext = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
                        Preconditions.checkNotNullFromProvides(applicationContext);
                        // On a fresh graph the third argument, ChatRepository, builds the
                        // AppDatabase through chatDao(); ChatEngine then pulls ContextBuilder,
                        // ActionRunner, ProjectRepository, Entitlements and CloudSync, so this one
                        // request can build most of the root objects.
                        return (T) new ChatViewModel(applicationContext, viewModelCImpl.savedStateHandle, singletonCImpl.chatRepositoryProvider.get(), singletonCImpl.gemRepositoryProvider.get(), singletonCImpl.chatEngineProvider.get(), singletonCImpl.settingsStoreProvider.get(), singletonCImpl.aiApiProvider.get(), singletonCImpl.entitlementsProvider.get());
                    }

                    case 4: // com.example.myapplication.feature.platform.ComputerViewModel 
                    return (T) new ComputerViewModel(singletonCImpl.aiApiProvider.get(), singletonCImpl.settingsStoreProvider.get());

                    case 5: // com.example.myapplication.feature.discover.DiscoverViewModel 
                    {
                        // The locals keep this evaluation order: AiApi first (building
                        // SettingsStore if needed), then SettingsStore, which by then returns the
                        // stored object, then the context and Entitlements.
                        AiApi api = singletonCImpl.aiApiProvider.get();
                        SettingsStore store = singletonCImpl.settingsStoreProvider.get();
                        Context applicationContext = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
                        Preconditions.checkNotNullFromProvides(applicationContext);
                        return (T) new DiscoverViewModel(api, store, applicationContext, singletonCImpl.entitlementsProvider.get());
                    }

                    case 6: // com.example.myapplication.feature.shell.DrawerViewModel 
                    // Both repositories are root singletons whose DAOs come from the one memoized
                    // AppDatabase, and the ChatRepository here is the same instance ChatViewModel
                    // receives.
                    return (T) new DrawerViewModel(singletonCImpl.chatRepositoryProvider.get(), singletonCImpl.gemRepositoryProvider.get());

                    case 7: // com.example.myapplication.feature.platform.GemStoreViewModel 
                    // GemRepository is built on first use through gemDao(), which is also the
                    // point where the database is first built if no other DAO was requested
                    // before.
                    return (T) new GemStoreViewModel(singletonCImpl.aiApiProvider.get(), singletonCImpl.gemRepositoryProvider.get());

                    case 8: // com.example.myapplication.feature.gems.GemsViewModel 
                    return (T) new GemsViewModel(singletonCImpl.gemRepositoryProvider.get(), singletonCImpl.aiApiProvider.get());

                    case 9: // com.example.myapplication.feature.agent.KnowledgeViewModel 
                    {
                        Context applicationContext = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
                        Preconditions.checkNotNullFromProvides(applicationContext);
                        return (T) new KnowledgeViewModel(applicationContext, singletonCImpl.aiApiProvider.get(), singletonCImpl.settingsStoreProvider.get());
                    }

                    case 10: // com.example.myapplication.feature.live.LiveViewModel 
                    {
                        Context applicationContext = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
                        Preconditions.checkNotNullFromProvides(applicationContext);
                        // ContextBuilder receives AgendaRepository directly, so this case builds
                        // the AppDatabase through agendaDao() if nothing earlier has, while
                        // ActionRunner gets the same repository only as a Lazy.
                        return (T) new LiveViewModel(applicationContext, singletonCImpl.aiApiProvider.get(), singletonCImpl.settingsStoreProvider.get(), singletonCImpl.contextBuilderProvider.get(), singletonCImpl.actionRunnerProvider.get(), singletonCImpl.chatRepositoryProvider.get(), singletonCImpl.gemRepositoryProvider.get());
                    }

                    case 11: // com.example.myapplication.feature.platform.LocalPayViewModel 
                    return (T) new LocalPayViewModel(singletonCImpl.aiApiProvider.get());

                    case 12: // com.example.myapplication.feature.platform.McpViewModel 
                    return (T) new McpViewModel(singletonCImpl.aiApiProvider.get());

                    case 13: // com.example.myapplication.feature.more.MoreViewModel 
                    // ChatRepository is shared with every other consumer, so changes made through
                    // it here go through the same object the chat and drawer ViewModels hold.
                    return (T) new MoreViewModel(singletonCImpl.chatRepositoryProvider.get());

                    case 14: // com.example.myapplication.feature.offline.OfflineViewModel 
                    {
                        Context applicationContext = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
                        Preconditions.checkNotNullFromProvides(applicationContext);
                        return (T) new OfflineViewModel(applicationContext, singletonCImpl.aiApiProvider.get(), singletonCImpl.settingsStoreProvider.get());
                    }

                    case 15: // com.example.myapplication.feature.platform.OwnerLiveViewModel 
                    return (T) new OwnerLiveViewModel(singletonCImpl.aiApiProvider.get());

                    case 16: // com.example.myapplication.feature.agent.PluginsViewModel 
                    return (T) new PluginsViewModel(singletonCImpl.aiApiProvider.get(), singletonCImpl.settingsStoreProvider.get());

                    case 17: // com.example.myapplication.feature.plus.PlusViewModel 
                    {
                        Context applicationContext = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
                        Preconditions.checkNotNullFromProvides(applicationContext);
                        return (T) new PlusViewModel(applicationContext, singletonCImpl.entitlementsProvider.get(), singletonCImpl.aiApiProvider.get());
                    }

                    case 18: // com.example.myapplication.feature.projects.ProjectsViewModel 
                    // ProjectRepository takes the project, chat and message DAOs, so its first
                    // request builds the AppDatabase if no other DAO has been requested yet.
                    return (T) new ProjectsViewModel(singletonCImpl.projectRepositoryProvider.get());

                    case 19: // com.example.myapplication.feature.settings.SettingsViewModel 
                    // On a fresh graph AgendaRepository builds the database first, then CloudSync
                    // reuses the stored SettingsStore and AiApi and builds ChatRepository if no
                    // one has yet.
                    return (T) new SettingsViewModel(singletonCImpl.settingsStoreProvider.get(), singletonCImpl.agendaRepositoryProvider.get(), singletonCImpl.aiApiProvider.get(), singletonCImpl.cloudSyncProvider.get());

                    case 20: // com.example.myapplication.feature.platform.ShareGemViewModel 
                    return (T) new ShareGemViewModel(singletonCImpl.aiApiProvider.get());

                    case 21: // com.example.myapplication.feature.studio.StudioViewModel 
                    {
                        Context applicationContext = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
                        Preconditions.checkNotNullFromProvides(applicationContext);
                        // The ChatRepository here is the root's shared instance; the context comes
                        // from the module exactly as in the other context-taking cases.
                        return (T) new StudioViewModel(applicationContext, singletonCImpl.aiApiProvider.get(), singletonCImpl.settingsStoreProvider.get(), singletonCImpl.chatRepositoryProvider.get());
                    }

                    case 22: // com.example.myapplication.feature.agent.TasksViewModel 
                    return (T) new TasksViewModel(singletonCImpl.aiApiProvider.get(), singletonCImpl.settingsStoreProvider.get());

                    case 23: // com.example.myapplication.feature.teach.TeachViewModel 
                    {
                        Context applicationContext = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
                        Preconditions.checkNotNullFromProvides(applicationContext);
                        return (T) new TeachViewModel(applicationContext, singletonCImpl.aiApiProvider.get());
                    }

                    case 24: // com.example.myapplication.feature.platform.TeamChatViewModel 
                    return (T) new TeamChatViewModel(singletonCImpl.aiApiProvider.get());

                    case 25: // com.example.myapplication.feature.platform.TeamsViewModel 
                    {
                        Context applicationContext = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
                        Preconditions.checkNotNullFromProvides(applicationContext);
                        return (T) new TeamsViewModel(applicationContext, singletonCImpl.aiApiProvider.get(), singletonCImpl.settingsStoreProvider.get());
                    }

                    case 26: // com.example.myapplication.feature.platform.TelegramViewModel 
                    return (T) new TelegramViewModel(singletonCImpl.aiApiProvider.get());

                    case 27: // com.example.myapplication.feature.update.UpdateViewModel 
                    {
                        AiApi api = singletonCImpl.aiApiProvider.get();
                        Context applicationContext = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
                        Preconditions.checkNotNullFromProvides(applicationContext);
                        // AiApi is fetched into a local before the context is read, so it is built
                        // first if needed; the constructor then takes them in the order api,
                        // context.
                        return (T) new UpdateViewModel(api, applicationContext);
                    }

                    case 28: // com.example.myapplication.feature.platform.ViberViewModel 
                    return (T) new ViberViewModel(singletonCImpl.aiApiProvider.get());

                    // Not reached for ids 0 to 28, the only values passed in initialize and
                    // initialize2; the AssertionError carries the unknown id.
                    default: throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Holds only the root reference and declares no bindings or builders of its own, so anything a
     * service needs comes from the root.
     */
    public static final class ServiceCImpl extends ZolaiApplication_HiltComponents.ServiceC {
        private final SingletonCImpl singletonCImpl;

        private final ServiceCImpl serviceCImpl = this;

        public ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
            this.singletonCImpl = singletonCImpl;
        }
    }

    /**
     * Root component: it owns the application context module and thirteen DoubleCheck-wrapped
     * providers, so each data-layer object is made once on first request and shared by every child
     * component. DAOs are not stored; each DAO method derives one from the single AppDatabase on
     * every call.
     */
    public static final class SingletonCImpl extends ZolaiApplication_HiltComponents.SingletonC {
        private final ApplicationContextModule applicationContextModule;

        private final SingletonCImpl singletonCImpl = this;

        /**
         * Read only by the five DAO methods below, so the first DAO request from any repository
         * builds the database and every later DAO comes from that same AppDatabase.
         */
        Provider<AppDatabase> databaseProvider;

        Provider<GemRepository> gemRepositoryProvider;

        Provider<ChatRepository> chatRepositoryProvider;

        Provider<LegacyChats> legacyChatsProvider;

        Provider<SettingsStore> settingsStoreProvider;

        Provider<AiApi> aiApiProvider;

        Provider<CloudSync> cloudSyncProvider;

        Provider<AgendaRepository> agendaRepositoryProvider;

        Provider<ActionRunner> actionRunnerProvider;

        Provider<Entitlements> entitlementsProvider;

        Provider<ContextBuilder> contextBuilderProvider;

        Provider<ProjectRepository> projectRepositoryProvider;

        Provider<ChatEngine> chatEngineProvider;

        /**
         * Every provider field is assigned in initialize before the constructor returns, so no
         * child component or injection can see a null provider.
         */
        public SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
            this.applicationContextModule = applicationContextModuleParam;
            initialize(applicationContextModuleParam);

        }

        @SuppressWarnings("unchecked")
        private void initialize(final ApplicationContextModule applicationContextModuleParam) {
            // Ids do not follow field order (AppDatabase is 1, GemRepository 0, SettingsStore 5
            // before AiApi 4); each id only has to match its case in SwitchingProvider.get. The
            // order of assignment also does not matter, because the other fields are read only
            // inside get(), after initialize finishes.
            this.databaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(singletonCImpl, 1));
            this.gemRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<GemRepository>(singletonCImpl, 0));
            this.chatRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ChatRepository>(singletonCImpl, 2));
            this.legacyChatsProvider = DoubleCheck.provider(new SwitchingProvider<LegacyChats>(singletonCImpl, 3));
            this.settingsStoreProvider = DoubleCheck.provider(new SwitchingProvider<SettingsStore>(singletonCImpl, 5));
            this.aiApiProvider = DoubleCheck.provider(new SwitchingProvider<AiApi>(singletonCImpl, 4));
            this.cloudSyncProvider = DoubleCheck.provider(new SwitchingProvider<CloudSync>(singletonCImpl, 6));
            this.agendaRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AgendaRepository>(singletonCImpl, 8));
            this.actionRunnerProvider = DoubleCheck.provider(new SwitchingProvider<ActionRunner>(singletonCImpl, 7));
            this.entitlementsProvider = DoubleCheck.provider(new SwitchingProvider<Entitlements>(singletonCImpl, 9));
            this.contextBuilderProvider = DoubleCheck.provider(new SwitchingProvider<ContextBuilder>(singletonCImpl, 11));
            this.projectRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ProjectRepository>(singletonCImpl, 12));
            this.chatEngineProvider = DoubleCheck.provider(new SwitchingProvider<ChatEngine>(singletonCImpl, 10));
        }

        @Override
        public void injectZolaiApplication(ZolaiApplication application) {
            // The public override delegates to the private method that sets the application's
            // fields; the returned instance is not used.
            injectZolaiApplication2(application);
        }

        @Override
        public Set<Boolean> getDisableFragmentGetContextFix() {
            // Always the empty set, so no value is contributed for this flag.
            return Collections.emptySet();
        }

        @Override
        public ActivityRetainedComponentBuilder retainedComponentBuilder() {
            // Each call returns a new builder tied to this root, so each retained component built
            // from it gets its own memoized lifecycle while sharing the root's objects.
            return new ActivityRetainedCBuilder(singletonCImpl, 0);
        }

        @Override
        public ServiceComponentBuilder serviceComponentBuilder() {
            return new ServiceCBuilder(singletonCImpl, 0);
        }

        private ZolaiApplication injectZolaiApplication2(ZolaiApplication instance) {
            // Each field receives a DoubleCheck.lazy view of the memoized provider, so injecting
            // the application builds none of these objects; the first get() on the api Lazy builds
            // SettingsStore then AiApi, the same instances later given to ViewModels.
            ZolaiApplication_MembersInjector.injectGems(instance, DoubleCheck.lazy(gemRepositoryProvider));
            ZolaiApplication_MembersInjector.injectChats(instance, DoubleCheck.lazy(chatRepositoryProvider));
            ZolaiApplication_MembersInjector.injectLegacyChats(instance, DoubleCheck.lazy(legacyChatsProvider));
            ZolaiApplication_MembersInjector.injectApi(instance, DoubleCheck.lazy(aiApiProvider));
            ZolaiApplication_MembersInjector.injectCloudSync(instance, DoubleCheck.lazy(cloudSyncProvider));
            return instance;
        }

        @Override
        public AiApi api() {
            // Returns the memoized AiApi, building it and its SettingsStore on the first call;
            // settings() below returns the same SettingsStore that AiApi was built with.
            return aiApiProvider.get();
        }

        @Override
        public SettingsStore settings() {
            return settingsStoreProvider.get();
        }

        /**
         * Nothing is cached here: every call asks AppModule_GemDaoFactory again, always with the
         * one memoized AppDatabase. Repositories call these methods only inside their own provider
         * cases, which DoubleCheck runs once.
         */
        public GemDao gemDao() {
            return AppModule_GemDaoFactory.gemDao(databaseProvider.get());
        }

        public ChatDao chatDao() {
            return AppModule_ChatDaoFactory.chatDao(databaseProvider.get());
        }

        public MessageDao messageDao() {
            return AppModule_MessageDaoFactory.messageDao(databaseProvider.get());
        }

        public ProjectDao projectDao() {
            return AppModule_ProjectDaoFactory.projectDao(databaseProvider.get());
        }

        public AgendaDao agendaDao() {
            return AppModule_AgendaDaoFactory.agendaDao(databaseProvider.get());
        }

        /**
         * Single provider class for all root objects: the id picks the case in get(), and because
         * each instance is wrapped in DoubleCheck in initialize, a case's body runs at most once
         * per root component.
         */
        public static final class SwitchingProvider<T> implements Provider<T> {
            private final SingletonCImpl singletonCImpl;

            private final int id;

            public SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
                this.singletonCImpl = singletonCImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // Cases reach other root objects only through the root's memoized providers or its
                // DAO methods, never by building them directly, so a shared object such as
                // ChatRepository is built once whichever case asks first.
                switch (id) {
                    case 0: // com.example.myapplication.data.repo.GemRepository 
                    // Calls gemDao(), which builds the AppDatabase through case 1 if no earlier
                    // DAO request has done so.
                    return (T) new GemRepository(singletonCImpl.gemDao());

                    case 1: // com.example.myapplication.data.db.AppDatabase 
                    {
                        Context applicationContext = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
                        Preconditions.checkNotNullFromProvides(applicationContext);
                        // The only place AppDatabase is built; it is reached solely through
                        // databaseProvider, and that provider is read only by the DAO methods.
                        return (T) AppModule_DatabaseFactory.database(applicationContext);
                    }

                    case 2: // com.example.myapplication.data.repo.ChatRepository 
                    // Both DAOs come from the same AppDatabase, so a fresh graph builds the
                    // database on the first of the two calls and reuses it for the second.
                    return (T) new ChatRepository(singletonCImpl.chatDao(), singletonCImpl.messageDao());

                    case 3: // com.example.myapplication.data.repo.LegacyChats 
                    {
                        Context applicationContext = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
                        Preconditions.checkNotNullFromProvides(applicationContext);
                        // Receives the shared ChatRepository; legacyChatsProvider is read only
                        // through the Lazy injected into ZolaiApplication, so this case runs only
                        // once that Lazy is first used.
                        return (T) new LegacyChats(applicationContext, singletonCImpl.chatRepositoryProvider.get());
                    }

                    case 4: // com.example.myapplication.data.net.AiApi 
                    // AiApi depends on SettingsStore, whose case 5 needs only the context, so the
                    // pair cannot form a cycle and the first AiApi request always builds
                    // SettingsStore before it if needed.
                    return (T) new AiApi(singletonCImpl.settingsStoreProvider.get());

                    case 5: // com.example.myapplication.data.SettingsStore 
                    {
                        Context applicationContext = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
                        Preconditions.checkNotNullFromProvides(applicationContext);
                        return (T) new SettingsStore(applicationContext);
                    }

                    case 6: // com.example.myapplication.data.sync.CloudSync 
                    // All three dependencies are memoized, so CloudSync shares the same AiApi,
                    // ChatRepository and SettingsStore as the ViewModels and ChatEngine.
                    return (T) new CloudSync(singletonCImpl.aiApiProvider.get(), singletonCImpl.chatRepositoryProvider.get(), singletonCImpl.settingsStoreProvider.get());

                    case 7: // com.example.myapplication.feature.tools.ActionRunner 
                    {
                        Context applicationContext = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
                        Preconditions.checkNotNullFromProvides(applicationContext);
                        // AgendaRepository is passed as a Lazy over the memoized provider, so this
                        // case does not call agendaDao() or build the database; the first get() on
                        // that Lazy does, and returns the shared repository.
                        return (T) new ActionRunner(applicationContext, DoubleCheck.lazy(singletonCImpl.agendaRepositoryProvider));
                    }

                    case 8: // com.example.myapplication.data.repo.AgendaRepository 
                    // Built from agendaDao(), so the first AgendaRepository request builds the
                    // database if no other DAO request came earlier.
                    return (T) new AgendaRepository(singletonCImpl.agendaDao());

                    case 9: // com.example.myapplication.data.billing.Entitlements 
                    {
                        Context applicationContext = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
                        Preconditions.checkNotNullFromProvides(applicationContext);
                        // Needs the context and AiApi; the AiApi request builds SettingsStore
                        // first on a fresh graph.
                        return (T) new Entitlements(applicationContext, singletonCImpl.aiApiProvider.get());
                    }

                    case 10: // com.example.myapplication.feature.chat.ChatEngine 
                    {
                        Context applicationContext = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
                        Preconditions.checkNotNullFromProvides(applicationContext);
                        // The widest case, with arguments evaluated left to right. On a fresh
                        // graph objects are first built in this order: SettingsStore, AiApi,
                        // ChatRepository with the database, AgendaRepository and ContextBuilder,
                        // ActionRunner, ProjectRepository, Entitlements, CloudSync, then
                        // ChatEngine.
                        return (T) new ChatEngine(applicationContext, singletonCImpl.aiApiProvider.get(), singletonCImpl.chatRepositoryProvider.get(), singletonCImpl.settingsStoreProvider.get(), singletonCImpl.contextBuilderProvider.get(), singletonCImpl.actionRunnerProvider.get(), singletonCImpl.projectRepositoryProvider.get(), singletonCImpl.entitlementsProvider.get(), singletonCImpl.cloudSyncProvider.get());
                    }

                    case 11: // com.example.myapplication.data.repo.ContextBuilder 
                    // Unlike ActionRunner, ContextBuilder takes AgendaRepository directly, so
                    // building it also builds the repository and, through agendaDao(), the
                    // database if needed.
                    return (T) new ContextBuilder(singletonCImpl.agendaRepositoryProvider.get());

                    case 12: // com.example.myapplication.data.repo.ProjectRepository 
                    // All three DAOs come from the one memoized AppDatabase, the same one behind
                    // ChatRepository, so projects and chats read and write through one database
                    // object.
                    return (T) new ProjectRepository(singletonCImpl.projectDao(), singletonCImpl.chatDao(), singletonCImpl.messageDao());

                    // Not reached for ids 0 to 12, the only values passed in initialize; the
                    // AssertionError carries the unknown id.
                    default: throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Retained component: one per ActivityRetainedCBuilder.build, shared by every ActivityCImpl
     * and ViewModelCImpl created below it, and holding a single memoized
     * ActivityRetainedLifecycle.
     */
    public static final class ActivityRetainedCImpl extends ZolaiApplication_HiltComponents.ActivityRetainedC {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl = this;

        Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

        public ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
                SavedStateHandleHolder savedStateHandleHolderParam) {
            this.singletonCImpl = singletonCImpl;

            initialize(savedStateHandleHolderParam);

        }

        @SuppressWarnings("unchecked")
        private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
            // Wrapped in DoubleCheck, so getActivityRetainedLifecycle returns the same
            // RetainedLifecycleImpl for this component's whole life, while each other retained
            // component gets its own.
            this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            // Each activity builder carries this retained component, which is how activities built
            // from it share the lifecycle above and the parent of their view-model components.
            return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl, 0);
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return provideActivityRetainedLifecycleProvider.get();
        }

        /**
         * Same id-switch scheme as the other SwitchingProviders, with a single binding at id 0,
         * the only value initialize passes.
         */
        public static final class SwitchingProvider<T> implements Provider<T> {
            private final SingletonCImpl singletonCImpl;

            private final ActivityRetainedCImpl activityRetainedCImpl;

            private final int id;

            public SwitchingProvider(SingletonCImpl singletonCImpl,
                    ActivityRetainedCImpl activityRetainedCImpl, int id) {
                this.singletonCImpl = singletonCImpl;
                this.activityRetainedCImpl = activityRetainedCImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                switch (id) {
                    case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
                    // A new RetainedLifecycleImpl with no arguments; the DoubleCheck wrapper means
                    // this body runs once per retained component.
                    return (T) new RetainedLifecycleImpl();

                    // Not reached for id 0, the only value passed in initialize; any other id
                    // raises an AssertionError carrying it.
                    default: throw new AssertionError(id);
                }
            }
        }
    }
}
