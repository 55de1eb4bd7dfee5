/*
 * Builds AdsViewModel instances for injection. create stores a Provider of Entitlements; each get
 * call pulls an Entitlements from it and passes it to newInstance, which runs the constructor.
 */
package com.example.myapplication.feature.ads;

import com.example.myapplication.data.billing.Entitlements;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class AdsViewModel_Factory implements Provider<AdsViewModel> {
  private final Provider<Entitlements> entitlementsProvider;

  private AdsViewModel_Factory(Provider<Entitlements> entitlementsProvider) {
    this.entitlementsProvider = entitlementsProvider;
  }

  @Override
  public AdsViewModel get() {
    // Asks the provider again on every call and caches nothing, so each view model gets whatever
    // Entitlements the provider returns at that moment.
    return newInstance(entitlementsProvider.get());
  }

  public static AdsViewModel_Factory create(Provider<Entitlements> entitlementsProvider) {
    return new AdsViewModel_Factory(entitlementsProvider);
  }

  public static AdsViewModel newInstance(Entitlements entitlements) {
    return new AdsViewModel(entitlements);
  }
}
