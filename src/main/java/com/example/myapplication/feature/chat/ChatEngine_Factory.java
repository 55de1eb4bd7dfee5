/*
 * Builds ChatEngine objects from nine providers: context, network API, chat and project
 * repositories, settings, context building, actions, entitlements and cloud sync. create only
 * stores the providers, and nothing is resolved until get runs. get asks each provider for a value
 * in the exact order of the ChatEngine constructor and forwards them through newInstance. Each
 * call therefore constructs a new engine; whether its dependencies are shared depends on the
 * providers.
 */
package com.example.myapplication.feature.chat;

import android.content.Context;

import com.example.myapplication.data.SettingsStore;
import com.example.myapplication.data.billing.Entitlements;
import com.example.myapplication.data.net.AiApi;
import com.example.myapplication.data.repo.ChatRepository;
import com.example.myapplication.data.repo.ContextBuilder;
import com.example.myapplication.data.repo.ProjectRepository;
import com.example.myapplication.data.sync.CloudSync;
import com.example.myapplication.feature.tools.ActionRunner;

import dagger.internal.Provider;

public final class ChatEngine_Factory implements Provider<ChatEngine> {
  private final Provider<Context> contextProvider;

  private final Provider<AiApi> apiProvider;

  private final Provider<ChatRepository> repoProvider;

  private final Provider<SettingsStore> settingsProvider;

  private final Provider<ContextBuilder> contextBuilderProvider;

  private final Provider<ActionRunner> actionsProvider;

  private final Provider<ProjectRepository> projectsProvider;

  private final Provider<Entitlements> entitlementsProvider;

  private final Provider<CloudSync> cloudSyncProvider;

  /**
   * Private, so the only way in is create. The nine fields keep the providers unresolved for later
   * get calls.
   */
  private ChatEngine_Factory(Provider<Context> contextProvider, Provider<AiApi> apiProvider,
      Provider<ChatRepository> repoProvider, Provider<SettingsStore> settingsProvider,
      Provider<ContextBuilder> contextBuilderProvider, Provider<ActionRunner> actionsProvider,
      Provider<ProjectRepository> projectsProvider, Provider<Entitlements> entitlementsProvider,
      Provider<CloudSync> cloudSyncProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.repoProvider = repoProvider;
    this.settingsProvider = settingsProvider;
    this.contextBuilderProvider = contextBuilderProvider;
    this.actionsProvider = actionsProvider;
    this.projectsProvider = projectsProvider;
    this.entitlementsProvider = entitlementsProvider;
    this.cloudSyncProvider = cloudSyncProvider;
  }

  @Override
  public ChatEngine get() {
    // Providers are resolved left to right. If one throws, the call stops before any engine exists
    // and the remaining providers are not asked.
    return newInstance(contextProvider.get(), apiProvider.get(), repoProvider.get(), settingsProvider.get(), contextBuilderProvider.get(), actionsProvider.get(), projectsProvider.get(), entitlementsProvider.get(), cloudSyncProvider.get());
  }

  /**
   * Performs no checks, so a null provider fails only later, when get dereferences it.
   */
  public static ChatEngine_Factory create(Provider<Context> contextProvider,
      Provider<AiApi> apiProvider, Provider<ChatRepository> repoProvider,
      Provider<SettingsStore> settingsProvider, Provider<ContextBuilder> contextBuilderProvider,
      Provider<ActionRunner> actionsProvider, Provider<ProjectRepository> projectsProvider,
      Provider<Entitlements> entitlementsProvider, Provider<CloudSync> cloudSyncProvider) {
    return new ChatEngine_Factory(contextProvider, apiProvider, repoProvider, settingsProvider, contextBuilderProvider, actionsProvider, projectsProvider, entitlementsProvider, cloudSyncProvider);
  }

  /**
   * Entry point for callers that already hold all nine values; it skips the providers entirely.
   */
  public static ChatEngine newInstance(Context context, AiApi api, ChatRepository repo,
      SettingsStore settings, ContextBuilder contextBuilder, ActionRunner actions,
      ProjectRepository projects, Entitlements entitlements, CloudSync cloud) {
    return new ChatEngine(context, api, repo, settings, contextBuilder, actions, projects, entitlements, cloud);
  }
}
