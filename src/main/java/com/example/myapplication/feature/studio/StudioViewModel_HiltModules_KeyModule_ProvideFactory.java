/*
 * Exposes StudioViewModel_HiltModules.KeyModule.provide as a Boolean provider. The get method
 * boxes the constant true from provide, and create always returns one shared instance.
 */
package com.example.myapplication.feature.studio;

import dagger.internal.Provider;

public final class StudioViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static StudioViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return StudioViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built the first time create touches this holder, following JVM class
   * initialization rules, so no locking is needed.
   */
  public static final class InstanceHolder {
    static final StudioViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StudioViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
