/*
 * Supplies the boxed true flag from KeyModule.provide(). create() always hands back one shared
 * instance kept in InstanceHolder, which the JVM builds lazily the first time that holder is
 * accessed.
 */
package com.example.myapplication.feature.offline;

import dagger.internal.Provider;

public final class OfflineViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OfflineViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OfflineViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final OfflineViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OfflineViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
