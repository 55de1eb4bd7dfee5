/*
 * Builds TeachViewModel instances for dependency injection. The create method stores the context
 * and AI API providers, and each get call pulls one fresh value from each provider to construct a
 * new view model.
 */
package com.example.myapplication.feature.teach;

import android.content.Context;

import com.example.myapplication.data.net.AiApi;

import dagger.internal.Provider;

public final class TeachViewModel_Factory implements Provider<TeachViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<AiApi> apiProvider;

  private TeachViewModel_Factory(Provider<Context> contextProvider, Provider<AiApi> apiProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public TeachViewModel get() {
    // The context is fetched before the API, which matches the parameter order of newInstance and
    // of the TeachViewModel constructor.
    return newInstance(contextProvider.get(), apiProvider.get());
  }

  public static TeachViewModel_Factory create(Provider<Context> contextProvider,
      Provider<AiApi> apiProvider) {
    return new TeachViewModel_Factory(contextProvider, apiProvider);
  }

  /**
   * Builds directly from a context and an API already in hand, skipping the providers.
   */
  public static TeachViewModel newInstance(Context context, AiApi api) {
    return new TeachViewModel(context, api);
  }
}
