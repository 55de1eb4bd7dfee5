/*
 * Builds GemStoreViewModel objects on demand: create wraps an AiApi provider and a GemRepository
 * provider, and each get takes one value from each and passes them to newInstance, which calls the
 * constructor.
 */
package com.example.myapplication.feature.platform;

import com.example.myapplication.data.net.AiApi;
import com.example.myapplication.data.repo.GemRepository;

import dagger.internal.Provider;

public final class GemStoreViewModel_Factory implements Provider<GemStoreViewModel> {
  private final Provider<AiApi> apiProvider;

  private final Provider<GemRepository> gemsProvider;

  private GemStoreViewModel_Factory(Provider<AiApi> apiProvider,
      Provider<GemRepository> gemsProvider) {
    this.apiProvider = apiProvider;
    this.gemsProvider = gemsProvider;
  }

  @Override
  public GemStoreViewModel get() {
    // Both providers are asked again on every call, so each result is a new ViewModel; sharing of
    // api or gems depends on the providers passed to create.
    return newInstance(apiProvider.get(), gemsProvider.get());
  }

  public static GemStoreViewModel_Factory create(Provider<AiApi> apiProvider,
      Provider<GemRepository> gemsProvider) {
    return new GemStoreViewModel_Factory(apiProvider, gemsProvider);
  }

  public static GemStoreViewModel newInstance(AiApi api, GemRepository gems) {
    return new GemStoreViewModel(api, gems);
  }
}
