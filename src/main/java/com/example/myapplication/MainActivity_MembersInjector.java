/*
 * Field injector for MainActivity: it holds one provider per field, and on injectMembers it asks
 * each provider for a value and assigns it to the activity's actions and settingsStore fields. The
 * static inject methods each do a single assignment, so they can also be called alone.
 */
package com.example.myapplication;

import com.example.myapplication.data.SettingsStore;
import com.example.myapplication.feature.tools.ActionRunner;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
    private final Provider<ActionRunner> actionsProvider;
    private final Provider<SettingsStore> settingsStoreProvider;

    private MainActivity_MembersInjector(Provider<ActionRunner> provider, Provider<SettingsStore> provider2) {
        this.actionsProvider = provider;
        this.settingsStoreProvider = provider2;
    }

    public static MembersInjector<MainActivity> create(Provider<ActionRunner> provider, Provider<SettingsStore> provider2) {
        return new MainActivity_MembersInjector(provider, provider2);
    }

    public void injectMembers(MainActivity mainActivity) {
        // Each provider's get is called once per injection, actions first.
        injectActions(mainActivity, this.actionsProvider.get());
        injectSettingsStore(mainActivity, this.settingsStoreProvider.get());
    }

    public static void injectActions(MainActivity mainActivity, ActionRunner actionRunner) {
        mainActivity.actions = actionRunner;
    }

    public static void injectSettingsStore(MainActivity mainActivity, SettingsStore settingsStore) {
        mainActivity.settingsStore = settingsStore;
    }
}
