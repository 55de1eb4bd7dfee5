/*
 * Builds McpViewModel objects on demand: create wraps a single AiApi provider, and each get draws
 * an AiApi from it and passes it to newInstance.
 */
package com.example.myapplication.feature.platform;

import com.example.myapplication.data.net.AiApi;

import dagger.internal.Provider;

public final class McpViewModel_Factory implements Provider<McpViewModel> {
  private final Provider<AiApi> apiProvider;

  private McpViewModel_Factory(Provider<AiApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public McpViewModel get() {
    // The provider is queried on every call, so each get yields a new ViewModel.
    return newInstance(apiProvider.get());
  }

  public static McpViewModel_Factory create(Provider<AiApi> apiProvider) {
    return new McpViewModel_Factory(apiProvider);
  }

  public static McpViewModel newInstance(AiApi api) {
    return new McpViewModel(api);
  }
}
