/*
 * Supplies the KeyModule flag as a Provider of Boolean. Both get and the static provide delegate
 * to AdsViewModel_HiltModules.KeyModule.provide, so the value is always true.
 */
package com.example.myapplication.feature.ads;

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
public final class AdsViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  // Returns one shared instance held in InstanceHolder, which is created when that class is first
  // loaded; one instance suffices because the factory has no fields.
  public static AdsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AdsViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final AdsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AdsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() { }
  }
}
