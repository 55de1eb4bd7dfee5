/*
 * Builds PlusViewModel instances for dependency injection. create captures three providers, for
 * Context, Entitlements and AiApi, and get resolves them and hands the values to newInstance.
 */
package com.example.myapplication.feature.plus;

import android.content.Context;

import com.example.myapplication.data.billing.Entitlements;
import com.example.myapplication.data.net.AiApi;

import dagger.internal.Provider;

public final class PlusViewModel_Factory implements Provider<PlusViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<Entitlements> entitlementsProvider;

  private final Provider<AiApi> apiProvider;

  private PlusViewModel_Factory(Provider<Context> contextProvider,
      Provider<Entitlements> entitlementsProvider, Provider<AiApi> apiProvider) {
    this.contextProvider = contextProvider;
    this.entitlementsProvider = entitlementsProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public PlusViewModel get() {
    // Every get call asks all three providers again, in the order context, entitlements, api.
    // Whether two view models share an Entitlements or AiApi therefore depends on those providers,
    // not on this factory.
    return newInstance(contextProvider.get(), entitlementsProvider.get(), apiProvider.get());
  }

  public static PlusViewModel_Factory create(Provider<Context> contextProvider,
      Provider<Entitlements> entitlementsProvider, Provider<AiApi> apiProvider) {
    return new PlusViewModel_Factory(contextProvider, entitlementsProvider, apiProvider);
  }

  /**
   * newInstance takes values that are already resolved and calls the constructor directly, so a
   * PlusViewModel can be built here without any providers.
   */
  public static PlusViewModel newInstance(Context context, Entitlements entitlements, AiApi api) {
    return new PlusViewModel(context, entitlements, api);
  }
}
