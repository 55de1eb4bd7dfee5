/*
 * Builds GemsViewModel for Dagger. create stores a repository provider and an API provider, and
 * get resolves both and constructs through newInstance.
 */
package com.example.myapplication.feature.gems;

import com.example.myapplication.data.net.AiApi;
import com.example.myapplication.data.repo.GemRepository;

import dagger.internal.Provider;

public final class GemsViewModel_Factory implements Provider<GemsViewModel> {
  private final Provider<GemRepository> gemsProvider;

  private final Provider<AiApi> apiProvider;

  private GemsViewModel_Factory(Provider<GemRepository> gemsProvider, Provider<AiApi> apiProvider) {
    this.gemsProvider = gemsProvider;
    this.apiProvider = apiProvider;
  }

  /**
   * Each call resolves both providers afresh and returns a new GemsViewModel, repository first,
   * then API.
   */
  @Override
  public GemsViewModel get() {
    return newInstance(gemsProvider.get(), apiProvider.get());
  }

  public static GemsViewModel_Factory create(Provider<GemRepository> gemsProvider,
      Provider<AiApi> apiProvider) {
    return new GemsViewModel_Factory(gemsProvider, apiProvider);
  }

  public static GemsViewModel newInstance(GemRepository gems, AiApi api) {
    return new GemsViewModel(gems, api);
  }
}
