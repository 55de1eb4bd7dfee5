/*
 * Builds TasksViewModel instances from injected Providers of AiApi and SettingsStore. create only
 * stores the providers. Each get call reads a fresh value from both and passes them to
 * newInstance, which runs the constructor, so every call returns a new view model.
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
public final class TasksViewModel_Factory implements Provider<TasksViewModel> {
  private final Provider<AiApi> apiProvider;

  private final Provider<SettingsStore> settingsProvider;

  private TasksViewModel_Factory(Provider<AiApi> apiProvider,
      Provider<SettingsStore> settingsProvider) {
    this.apiProvider = apiProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public TasksViewModel get() {
    // The api comes first and the settings second, matching newInstance and the constructor.
    return newInstance(apiProvider.get(), settingsProvider.get());
  }

  public static TasksViewModel_Factory create(Provider<AiApi> apiProvider,
      Provider<SettingsStore> settingsProvider) {
    return new TasksViewModel_Factory(apiProvider, settingsProvider);
  }

  public static TasksViewModel newInstance(AiApi api, SettingsStore settings) {
    return new TasksViewModel(api, settings);
  }
}
