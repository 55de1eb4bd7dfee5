/*
 * Exposes KeyModule.provide as a Provider of Boolean. create always returns one shared instance,
 * and get boxes the static provide result, which is always true.
 */
package com.example.myapplication.feature.plus;

import dagger.internal.Provider;

public final class PlusViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PlusViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PlusViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder defers building INSTANCE until create first reads it, by Java's class
   * initialization rules.
   */
  public static final class InstanceHolder {
    static final PlusViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PlusViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
