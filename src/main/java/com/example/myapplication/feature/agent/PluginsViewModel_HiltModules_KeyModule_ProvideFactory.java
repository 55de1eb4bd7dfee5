/*
 * Supplies the KeyModule flag as a Provider of Boolean. Both get and the static provide delegate
 * to PluginsViewModel_HiltModules.KeyModule.provide, so the value is always true.
 */
package com.example.myapplication.feature.agent;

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
public final class PluginsViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  // Returns the one shared instance from InstanceHolder, which is built when that class is first
  // loaded; sharing works because the factory has no fields.
  public static PluginsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PluginsViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final PluginsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PluginsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() { }
  }
}
