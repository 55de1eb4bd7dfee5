/*
 * Builds PluginsViewModel instances from injected Providers of AiApi and SettingsStore. create
 * only stores the two providers. Each get call reads a fresh value from both and passes them to
 * newInstance, which runs the constructor, so no view model is shared between calls.
 */
package com.example.myapplication.feature.agent;

import com.example.myapplication.data.SettingsStore;
import com.example.myapplication.data.net.AiApi;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class PluginsViewModel_Factory implements Provider<PluginsViewModel> {
  private final Provider<AiApi> apiProvider;

  private final Provider<SettingsStore> settingsProvider;

  private PluginsViewModel_Factory(Provider<AiApi> apiProvider,
      Provider<SettingsStore> settingsProvider) {
    this.apiProvider = apiProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public PluginsViewModel get() {
    // The api comes first and the settings second, matching the newInstance and constructor
    // parameter order.
    return newInstance(apiProvider.get(), settingsProvider.get());
  }

  public static PluginsViewModel_Factory create(Provider<AiApi> apiProvider,
      Provider<SettingsStore> settingsProvider) {
    return new PluginsViewModel_Factory(apiProvider, settingsProvider);
  }

  public static PluginsViewModel newInstance(AiApi api, SettingsStore settings) {
    return new PluginsViewModel(api, settings);
  }
}
