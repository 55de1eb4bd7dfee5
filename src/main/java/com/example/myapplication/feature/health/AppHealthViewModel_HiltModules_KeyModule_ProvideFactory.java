/*
 * Supplies the Boolean from KeyModule.provide() to Dagger through one shared factory instance.
 */
package com.example.myapplication.feature.health;

import dagger.internal.Provider;

public final class AppHealthViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AppHealthViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder is initialized on the first create() call. Its single instance is therefore
    // built lazily, only once, and safely across threads by class initialization.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AppHealthViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final AppHealthViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AppHealthViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
