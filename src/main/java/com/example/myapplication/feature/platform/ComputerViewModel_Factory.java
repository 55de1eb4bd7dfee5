/*
 * Builds ComputerViewModel objects on demand: create wraps an AiApi provider and a SettingsStore
 * provider, and each get pulls one value from each and passes them to newInstance, which runs the
 * constructor.
 */
package com.example.myapplication.feature.platform;

import com.example.myapplication.data.SettingsStore;
import com.example.myapplication.data.net.AiApi;

import dagger.internal.Provider;

public final class ComputerViewModel_Factory implements Provider<ComputerViewModel> {
  private final Provider<AiApi> apiProvider;

  private final Provider<SettingsStore> settingsProvider;

  private ComputerViewModel_Factory(Provider<AiApi> apiProvider,
      Provider<SettingsStore> settingsProvider) {
    this.apiProvider = apiProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ComputerViewModel get() {
    // Each call returns a new ViewModel; whether the api and settings are shared between instances
    // depends on the providers given to create.
    return newInstance(apiProvider.get(), settingsProvider.get());
  }

  public static ComputerViewModel_Factory create(Provider<AiApi> apiProvider,
      Provider<SettingsStore> settingsProvider) {
    return new ComputerViewModel_Factory(apiProvider, settingsProvider);
  }

  public static ComputerViewModel newInstance(AiApi api, SettingsStore settings) {
    return new ComputerViewModel(api, settings);
  }
}
