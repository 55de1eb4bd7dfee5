/*
 * Builds TelegramViewModel instances for dependency injection: create stores a Provider of AiApi,
 * and each get call asks it for an AiApi and passes that to newInstance, which only calls the
 * constructor.
 */
package com.example.myapplication.feature.platform;

import com.example.myapplication.data.net.AiApi;

import dagger.internal.Provider;

public final class TelegramViewModel_Factory implements Provider<TelegramViewModel> {
  private final Provider<AiApi> apiProvider;

  private TelegramViewModel_Factory(Provider<AiApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public TelegramViewModel get() {
    return newInstance(apiProvider.get());
  }

  public static TelegramViewModel_Factory create(Provider<AiApi> apiProvider) {
    return new TelegramViewModel_Factory(apiProvider);
  }

  public static TelegramViewModel newInstance(AiApi api) {
    return new TelegramViewModel(api);
  }
}
