/*
 * Adapts KeyModule.provide to Provider<Boolean>: create returns one shared instance, and get
 * forwards to provide, so every call yields true.
 */
package com.example.myapplication.feature.platform;

import dagger.internal.Provider;

public final class ShareGemViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ShareGemViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The JVM initializes InstanceHolder on first use, so the instance is made once, lazily, even
    // under concurrent calls.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ShareGemViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final ShareGemViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShareGemViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
