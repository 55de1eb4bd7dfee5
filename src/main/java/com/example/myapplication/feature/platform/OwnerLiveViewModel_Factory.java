/*
 * Builds OwnerLiveViewModel objects on demand: create wraps a single AiApi provider, and each get
 * draws an AiApi from it and passes it to newInstance.
 */
package com.example.myapplication.feature.platform;

import com.example.myapplication.data.net.AiApi;

import dagger.internal.Provider;

public final class OwnerLiveViewModel_Factory implements Provider<OwnerLiveViewModel> {
  private final Provider<AiApi> apiProvider;

  private OwnerLiveViewModel_Factory(Provider<AiApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public OwnerLiveViewModel get() {
    // The provider is queried on every call, so each get yields a new ViewModel; sharing of the
    // api depends on that provider.
    return newInstance(apiProvider.get());
  }

  public static OwnerLiveViewModel_Factory create(Provider<AiApi> apiProvider) {
    return new OwnerLiveViewModel_Factory(apiProvider);
  }

  public static OwnerLiveViewModel newInstance(AiApi api) {
    return new OwnerLiveViewModel(api);
  }
}
