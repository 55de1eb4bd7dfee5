/*
 * Builds ViberViewModel instances for dependency injection: create keeps a Provider of AiApi, and
 * each get pulls an AiApi from it into newInstance, which just calls the constructor.
 */
package com.example.myapplication.feature.platform;

import com.example.myapplication.data.net.AiApi;

import dagger.internal.Provider;

public final class ViberViewModel_Factory implements Provider<ViberViewModel> {
  private final Provider<AiApi> apiProvider;

  private ViberViewModel_Factory(Provider<AiApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ViberViewModel get() {
    return newInstance(apiProvider.get());
  }

  public static ViberViewModel_Factory create(Provider<AiApi> apiProvider) {
    return new ViberViewModel_Factory(apiProvider);
  }

  public static ViberViewModel newInstance(AiApi api) {
    return new ViberViewModel(api);
  }
}
