/*
 * Exposes KeyModule.provide as a Provider of Boolean. create returns one shared instance every
 * time, and get boxes the static provide result, which is always true.
 */
package com.example.myapplication.feature.platform;

import dagger.internal.Provider;

public final class ViberViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ViberViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ViberViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built only when create first touches this holder, by Java's lazy class
   * initialization.
   */
  public static final class InstanceHolder {
    static final ViberViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ViberViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
