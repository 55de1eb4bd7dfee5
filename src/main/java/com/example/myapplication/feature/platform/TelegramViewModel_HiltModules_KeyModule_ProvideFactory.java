/*
 * Exposes KeyModule.provide as a Provider of Boolean. create always hands back one shared
 * instance, and get boxes the static provide result, which is always true.
 */
package com.example.myapplication.feature.platform;

import dagger.internal.Provider;

public final class TelegramViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TelegramViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TelegramViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class defers building INSTANCE until create first reads it, by Java's class
   * initialization rules.
   */
  public static final class InstanceHolder {
    static final TelegramViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TelegramViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
