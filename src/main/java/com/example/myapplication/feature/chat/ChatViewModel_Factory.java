/*
 * Builds ChatViewModel objects from eight providers, including a ChatEngine provider. An engine is
 * therefore obtained, and possibly built, each time a view model is. create stores the providers
 * unresolved. get resolves all eight in constructor order and passes them to newInstance,
 * returning a new view model per call.
 */
package com.example.myapplication.feature.chat;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.example.myapplication.data.SettingsStore;
import com.example.myapplication.data.billing.Entitlements;
import com.example.myapplication.data.net.AiApi;
import com.example.myapplication.data.repo.ChatRepository;
import com.example.myapplication.data.repo.GemRepository;

import dagger.internal.Provider;

public final class ChatViewModel_Factory implements Provider<ChatViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<SavedStateHandle> handleProvider;

  private final Provider<ChatRepository> repoProvider;

  private final Provider<GemRepository> gemsProvider;

  /**
   * Resolved on every get, so the view model receives whatever engine this provider supplies at
   * that moment.
   */
  private final Provider<ChatEngine> engineProvider;

  private final Provider<SettingsStore> settingsStoreProvider;

  private final Provider<AiApi> apiProvider;

  private final Provider<Entitlements> entitlementsProvider;

  /**
   * Private, so instances come only from create, which holds the providers for deferred
   * resolution.
   */
  private ChatViewModel_Factory(Provider<Context> contextProvider,
      Provider<SavedStateHandle> handleProvider, Provider<ChatRepository> repoProvider,
      Provider<GemRepository> gemsProvider, Provider<ChatEngine> engineProvider,
      Provider<SettingsStore> settingsStoreProvider, Provider<AiApi> apiProvider,
      Provider<Entitlements> entitlementsProvider) {
    this.contextProvider = contextProvider;
    this.handleProvider = handleProvider;
    this.repoProvider = repoProvider;
    this.gemsProvider = gemsProvider;
    this.engineProvider = engineProvider;
    this.settingsStoreProvider = settingsStoreProvider;
    this.apiProvider = apiProvider;
    this.entitlementsProvider = entitlementsProvider;
  }

  @Override
  public ChatViewModel get() {
    // Resolution order is context, handle, repository, gems, engine, settings, API, entitlements.
    // A failure in any one stops the call and no view model is returned.
    return newInstance(contextProvider.get(), handleProvider.get(), repoProvider.get(), gemsProvider.get(), engineProvider.get(), settingsStoreProvider.get(), apiProvider.get(), entitlementsProvider.get());
  }

  /**
   * No argument checks; a null provider fails only once get runs.
   */
  public static ChatViewModel_Factory create(Provider<Context> contextProvider,
      Provider<SavedStateHandle> handleProvider, Provider<ChatRepository> repoProvider,
      Provider<GemRepository> gemsProvider, Provider<ChatEngine> engineProvider,
      Provider<SettingsStore> settingsStoreProvider, Provider<AiApi> apiProvider,
      Provider<Entitlements> entitlementsProvider) {
    return new ChatViewModel_Factory(contextProvider, handleProvider, repoProvider, gemsProvider, engineProvider, settingsStoreProvider, apiProvider, entitlementsProvider);
  }

  /**
   * Builds directly from ready values, bypassing every provider.
   */
  public static ChatViewModel newInstance(Context context, SavedStateHandle handle,
      ChatRepository repo, GemRepository gems, ChatEngine engine, SettingsStore settingsStore,
      AiApi api, Entitlements entitlements) {
    return new ChatViewModel(context, handle, repo, gems, engine, settingsStore, api, entitlements);
  }
}
