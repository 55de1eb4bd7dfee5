/*
 * Pairs the two Dagger modules for LiveViewModel. BindsModule exposes it as a ViewModel, and
 * KeyModule.provide() always returns true.
 */
package com.example.myapplication.feature.live;

import androidx.lifecycle.ViewModel;

public final class LiveViewModel_HiltModules {
  private LiveViewModel_HiltModules() {
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(LiveViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
