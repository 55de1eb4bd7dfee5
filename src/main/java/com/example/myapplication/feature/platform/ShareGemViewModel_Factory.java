/*
 * Builds ShareGemViewModel objects on demand: create wraps a single AiApi provider, and each get
 * draws an AiApi from it and passes it to newInstance.
 */
package com.example.myapplication.feature.platform;

import com.example.myapplication.data.net.AiApi;

import dagger.internal.Provider;

public final class ShareGemViewModel_Factory implements Provider<ShareGemViewModel> {
  private final Provider<AiApi> apiProvider;

  private ShareGemViewModel_Factory(Provider<AiApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ShareGemViewModel get() {
    // The provider is queried on every call, so each get yields a new ViewModel.
    return newInstance(apiProvider.get());
  }

  public static ShareGemViewModel_Factory create(Provider<AiApi> apiProvider) {
    return new ShareGemViewModel_Factory(apiProvider);
  }

  public static ShareGemViewModel newInstance(AiApi api) {
    return new ShareGemViewModel(api);
  }
}
