/*
 * Builds LocalPayViewModel objects on demand: create wraps a single AiApi provider, and each get
 * draws an AiApi from it and passes it to newInstance.
 */
package com.example.myapplication.feature.platform;

import com.example.myapplication.data.net.AiApi;

import dagger.internal.Provider;

public final class LocalPayViewModel_Factory implements Provider<LocalPayViewModel> {
  private final Provider<AiApi> apiProvider;

  private LocalPayViewModel_Factory(Provider<AiApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public LocalPayViewModel get() {
    // The provider is queried on every call, so each get yields a new ViewModel.
    return newInstance(apiProvider.get());
  }

  public static LocalPayViewModel_Factory create(Provider<AiApi> apiProvider) {
    return new LocalPayViewModel_Factory(apiProvider);
  }

  public static LocalPayViewModel newInstance(AiApi api) {
    return new LocalPayViewModel(api);
  }
}
