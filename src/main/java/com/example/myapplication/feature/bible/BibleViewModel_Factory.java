/*
 * Builds BibleViewModel instances from four dependency providers. create stores the providers
 * without resolving them. Each get call then asks every provider for a value, in constructor
 * order, and passes the values to newInstance, so every call yields a new view model. newInstance
 * can also be called directly with ready values, skipping the providers.
 */
package com.example.myapplication.feature.bible;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.example.myapplication.data.SettingsStore;
import com.example.myapplication.data.net.AiApi;

import dagger.internal.Provider;

public final class BibleViewModel_Factory implements Provider<BibleViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<SavedStateHandle> savedProvider;

  private final Provider<AiApi> apiProvider;

  private final Provider<SettingsStore> settingsProvider;

  /**
   * Private, so instances come only through create.
   */
  private BibleViewModel_Factory(Provider<Context> contextProvider,
      Provider<SavedStateHandle> savedProvider, Provider<AiApi> apiProvider,
      Provider<SettingsStore> settingsProvider) {
    this.contextProvider = contextProvider;
    this.savedProvider = savedProvider;
    this.apiProvider = apiProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public BibleViewModel get() {
    // If any provider throws, no view model is made and the later providers are not asked.
    return newInstance(contextProvider.get(), savedProvider.get(), apiProvider.get(), settingsProvider.get());
  }

  public static BibleViewModel_Factory create(Provider<Context> contextProvider,
      Provider<SavedStateHandle> savedProvider, Provider<AiApi> apiProvider,
      Provider<SettingsStore> settingsProvider) {
    return new BibleViewModel_Factory(contextProvider, savedProvider, apiProvider, settingsProvider);
  }

  public static BibleViewModel newInstance(Context context, SavedStateHandle saved, AiApi api,
      SettingsStore settings) {
    return new BibleViewModel(context, saved, api, settings);
  }
}
