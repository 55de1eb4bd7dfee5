/*
 * Builds TeamsViewModel objects on demand: create stores providers for a Context, an AiApi and a
 * SettingsStore, and each get draws one value from each in that order and passes them to
 * newInstance, which calls the constructor.
 */
package com.example.myapplication.feature.platform;

import android.content.Context;

import com.example.myapplication.data.SettingsStore;
import com.example.myapplication.data.net.AiApi;

import dagger.internal.Provider;

public final class TeamsViewModel_Factory implements Provider<TeamsViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<AiApi> apiProvider;

  private final Provider<SettingsStore> settingsProvider;

  private TeamsViewModel_Factory(Provider<Context> contextProvider, Provider<AiApi> apiProvider,
      Provider<SettingsStore> settingsProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public TeamsViewModel get() {
    // All three providers are queried on every call, so each get yields a new ViewModel; the
    // argument order must match the TeamsViewModel constructor, which takes context, api,
    // settings.
    return newInstance(contextProvider.get(), apiProvider.get(), settingsProvider.get());
  }

  public static TeamsViewModel_Factory create(Provider<Context> contextProvider,
      Provider<AiApi> apiProvider, Provider<SettingsStore> settingsProvider) {
    return new TeamsViewModel_Factory(contextProvider, apiProvider, settingsProvider);
  }

  public static TeamsViewModel newInstance(Context context, AiApi api, SettingsStore settings) {
    return new TeamsViewModel(context, api, settings);
  }
}
