/*
 * Dagger provider that builds a new Entitlements from a Context and an AiApi. Each get call reads
 * both providers and returns a separate instance, with nothing cached.
 */
package com.example.myapplication.data.billing;

import android.content.Context;

import com.example.myapplication.data.net.AiApi;

import dagger.internal.Provider;

public final class Entitlements_Factory implements Provider<Entitlements> {
  private final Provider<Context> contextProvider;

  private final Provider<AiApi> apiProvider;

  private Entitlements_Factory(Provider<Context> contextProvider, Provider<AiApi> apiProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public Entitlements get() {
    // Context is read before the API, since Java evaluates arguments from left to right.
    return newInstance(contextProvider.get(), apiProvider.get());
  }

  public static Entitlements_Factory create(Provider<Context> contextProvider,
      Provider<AiApi> apiProvider) {
    return new Entitlements_Factory(contextProvider, apiProvider);
  }

  /**
   * Builds an Entitlements straight from the given objects without going through the providers.
   */
  public static Entitlements newInstance(Context context, AiApi api) {
    return new Entitlements(context, api);
  }
}
