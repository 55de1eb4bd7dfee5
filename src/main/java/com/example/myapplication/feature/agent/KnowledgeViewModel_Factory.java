/*
 * Builds KnowledgeViewModel instances from three injected Providers: an Android Context, an AiApi
 * and a SettingsStore. create only stores the providers. Each get call reads one value from each
 * provider and hands all three to newInstance, which runs the constructor. Nothing is cached here,
 * so every get yields a new view model.
 */
package com.example.myapplication.feature.agent;

import android.content.Context;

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
public final class KnowledgeViewModel_Factory implements Provider<KnowledgeViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<AiApi> apiProvider;

  private final Provider<SettingsStore> settingsProvider;

  private KnowledgeViewModel_Factory(Provider<Context> contextProvider,
      Provider<AiApi> apiProvider, Provider<SettingsStore> settingsProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public KnowledgeViewModel get() {
    // Arguments go in the order context, api, settings, which newInstance and the constructor both
    // expect; swapping the two provider reads would not compile, because the types differ.
    return newInstance(contextProvider.get(), apiProvider.get(), settingsProvider.get());
  }

  public static KnowledgeViewModel_Factory create(Provider<Context> contextProvider,
      Provider<AiApi> apiProvider, Provider<SettingsStore> settingsProvider) {
    return new KnowledgeViewModel_Factory(contextProvider, apiProvider, settingsProvider);
  }

  // Lets callers that already hold the three dependencies build the view model without any
  // providers.
  public static KnowledgeViewModel newInstance(Context context, AiApi api,
      SettingsStore settings) {
    return new KnowledgeViewModel(context, api, settings);
  }
}
