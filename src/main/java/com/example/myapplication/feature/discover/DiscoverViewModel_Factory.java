/*
 * Builds DiscoverViewModel for Dagger from four dependency providers. create captures the
 * providers, get resolves each one at call time and passes the values to newInstance, and
 * newInstance alone calls the view model constructor.
 */
package com.example.myapplication.feature.discover;

import android.content.Context;

import com.example.myapplication.data.SettingsStore;
import com.example.myapplication.data.billing.Entitlements;
import com.example.myapplication.data.net.AiApi;

import dagger.internal.Provider;

public final class DiscoverViewModel_Factory implements Provider<DiscoverViewModel> {
  private final Provider<AiApi> apiProvider;

  private final Provider<SettingsStore> settingsProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Entitlements> entitlementsProvider;

  private DiscoverViewModel_Factory(Provider<AiApi> apiProvider,
      Provider<SettingsStore> settingsProvider, Provider<Context> contextProvider,
      Provider<Entitlements> entitlementsProvider) {
    this.apiProvider = apiProvider;
    this.settingsProvider = settingsProvider;
    this.contextProvider = contextProvider;
    this.entitlementsProvider = entitlementsProvider;
  }

  /**
   * Every call asks all four providers again and constructs a new view model, so whether
   * dependencies are shared between instances depends only on the providers supplied to create.
   */
  @Override
  public DiscoverViewModel get() {
    return newInstance(apiProvider.get(), settingsProvider.get(), contextProvider.get(), entitlementsProvider.get());
  }

  /**
   * The only way to obtain a factory, since the constructor is private; it stores the providers
   * without resolving them.
   */
  public static DiscoverViewModel_Factory create(Provider<AiApi> apiProvider,
      Provider<SettingsStore> settingsProvider, Provider<Context> contextProvider,
      Provider<Entitlements> entitlementsProvider) {
    return new DiscoverViewModel_Factory(apiProvider, settingsProvider, contextProvider, entitlementsProvider);
  }

  /**
   * Builds a view model straight from ready values, in the same argument order get uses: api,
   * settings, context, entitlements.
   */
  public static DiscoverViewModel newInstance(AiApi api, SettingsStore settings, Context context,
      Entitlements entitlements) {
    return new DiscoverViewModel(api, settings, context, entitlements);
  }
}
