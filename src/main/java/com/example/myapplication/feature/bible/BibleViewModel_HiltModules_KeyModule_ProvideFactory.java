/*
 * Supplies the boolean from KeyModule.provide, which is always true, through one shared factory.
 */
package com.example.myapplication.feature.bible;

import dagger.internal.Provider;

public final class BibleViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BibleViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BibleViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder is initialized on the first create call, so every caller gets the same stateless
   * instance.
   */
  public static final class InstanceHolder {
    static final BibleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BibleViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
