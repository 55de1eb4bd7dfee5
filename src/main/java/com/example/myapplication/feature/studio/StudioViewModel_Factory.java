/*
 * Supplies StudioViewModel instances for dependency injection. The create method captures
 * providers for the context, the AI API, the settings store and the chat repository. Each get call
 * takes one value from every provider, in that order, and hands them to newInstance, so each call
 * returns a separate view model.
 */
package com.example.myapplication.feature.studio;

import android.content.Context;

import com.example.myapplication.data.SettingsStore;
import com.example.myapplication.data.net.AiApi;
import com.example.myapplication.data.repo.ChatRepository;

import dagger.internal.Provider;

public final class StudioViewModel_Factory implements Provider<StudioViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<AiApi> apiProvider;

  private final Provider<SettingsStore> settingsProvider;

  private final Provider<ChatRepository> repoProvider;

  private StudioViewModel_Factory(Provider<Context> contextProvider, Provider<AiApi> apiProvider,
      Provider<SettingsStore> settingsProvider, Provider<ChatRepository> repoProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.settingsProvider = settingsProvider;
    this.repoProvider = repoProvider;
  }

  @Override
  public StudioViewModel get() {
    // The providers are queried on every call, so whether these values are shared or fresh depends
    // on the providers, not on this factory.
    return newInstance(contextProvider.get(), apiProvider.get(), settingsProvider.get(), repoProvider.get());
  }

  public static StudioViewModel_Factory create(Provider<Context> contextProvider,
      Provider<AiApi> apiProvider, Provider<SettingsStore> settingsProvider,
      Provider<ChatRepository> repoProvider) {
    return new StudioViewModel_Factory(contextProvider, apiProvider, settingsProvider, repoProvider);
  }

  /**
   * Constructs directly from values already in hand, and the arguments are passed in the same
   * order the StudioViewModel constructor takes them.
   */
  public static StudioViewModel newInstance(Context context, AiApi api, SettingsStore settings,
      ChatRepository repo) {
    return new StudioViewModel(context, api, settings, repo);
  }
}
