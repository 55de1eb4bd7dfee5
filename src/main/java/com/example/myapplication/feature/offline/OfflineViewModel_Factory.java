/*
 * Builds OfflineViewModel from three providers: an Android Context, an AiApi and a SettingsStore.
 * create only stores the providers, so nothing is resolved until get() is called.
 */
package com.example.myapplication.feature.offline;

import android.content.Context;

import com.example.myapplication.data.SettingsStore;
import com.example.myapplication.data.net.AiApi;

import dagger.internal.Provider;

public final class OfflineViewModel_Factory implements Provider<OfflineViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<AiApi> apiProvider;

  private final Provider<SettingsStore> settingsProvider;

  private OfflineViewModel_Factory(Provider<Context> contextProvider, Provider<AiApi> apiProvider,
      Provider<SettingsStore> settingsProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public OfflineViewModel get() {
    // The providers are asked in argument order (context, api, settings) on every call. Each call
    // therefore returns a new view model holding whatever instances those providers give.
    return newInstance(contextProvider.get(), apiProvider.get(), settingsProvider.get());
  }

  public static OfflineViewModel_Factory create(Provider<Context> contextProvider,
      Provider<AiApi> apiProvider, Provider<SettingsStore> settingsProvider) {
    return new OfflineViewModel_Factory(contextProvider, apiProvider, settingsProvider);
  }

  public static OfflineViewModel newInstance(Context context, AiApi api, SettingsStore settings) {
    return new OfflineViewModel(context, api, settings);
  }
}
