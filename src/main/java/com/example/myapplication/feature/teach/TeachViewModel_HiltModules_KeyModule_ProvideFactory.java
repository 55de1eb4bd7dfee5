/*
 * Exposes TeachViewModel_HiltModules.KeyModule.provide as a Boolean provider. The get method boxes
 * the constant true, and create always returns one shared instance.
 */
package com.example.myapplication.feature.teach;

import dagger.internal.Provider;

public final class TeachViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TeachViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TeachViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is created when create first loads this holder class, so no locking is needed.
   */
  public static final class InstanceHolder {
    static final TeachViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TeachViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
