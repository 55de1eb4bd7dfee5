/*
 * Builds TeamChatViewModel objects on demand: create wraps a single AiApi provider, and each get
 * draws an AiApi from it and passes it to newInstance.
 */
package com.example.myapplication.feature.platform;

import com.example.myapplication.data.net.AiApi;

import dagger.internal.Provider;

public final class TeamChatViewModel_Factory implements Provider<TeamChatViewModel> {
  private final Provider<AiApi> apiProvider;

  private TeamChatViewModel_Factory(Provider<AiApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public TeamChatViewModel get() {
    // The provider is queried on every call, so each get yields a new ViewModel.
    return newInstance(apiProvider.get());
  }

  public static TeamChatViewModel_Factory create(Provider<AiApi> apiProvider) {
    return new TeamChatViewModel_Factory(apiProvider);
  }

  public static TeamChatViewModel newInstance(AiApi api) {
    return new TeamChatViewModel(api);
  }
}
