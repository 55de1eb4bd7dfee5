/*
 * Builds UpdateViewModel instances for dependency injection. The create method stores the API and
 * context providers, and each get call resolves both and constructs a new view model through
 * newInstance.
 */
package com.example.myapplication.feature.update;

import android.content.Context;

import com.example.myapplication.data.net.AiApi;

import dagger.internal.Provider;

public final class UpdateViewModel_Factory implements Provider<UpdateViewModel> {
  private final Provider<AiApi> apiProvider;

  private final Provider<Context> contextProvider;

  private UpdateViewModel_Factory(Provider<AiApi> apiProvider, Provider<Context> contextProvider) {
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public UpdateViewModel get() {
    // The API is fetched before the context, which matches the order of the UpdateViewModel
    // constructor parameters.
    return newInstance(apiProvider.get(), contextProvider.get());
  }

  public static UpdateViewModel_Factory create(Provider<AiApi> apiProvider,
      Provider<Context> contextProvider) {
    return new UpdateViewModel_Factory(apiProvider, contextProvider);
  }

  /**
   * Direct construction path for callers that already hold both values.
   */
  public static UpdateViewModel newInstance(AiApi api, Context ctx) {
    return new UpdateViewModel(api, ctx);
  }
}
