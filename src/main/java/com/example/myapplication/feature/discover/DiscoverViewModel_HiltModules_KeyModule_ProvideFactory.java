/*
 * Exposes KeyModule's constant as a Dagger Provider of Boolean. create always returns one shared
 * stateless instance, and both get and the static provide forward to KeyModule.provide, so every
 * call yields true.
 */
package com.example.myapplication.feature.discover;

import dagger.internal.Provider;

public final class DiscoverViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DiscoverViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DiscoverViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder on first access, so the shared factory is built when create is
   * first called.
   */
  public static final class InstanceHolder {
    static final DiscoverViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DiscoverViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
