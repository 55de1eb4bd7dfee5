/*
 * Holds the two Dagger module halves for AppHealthViewModel. BindsModule exposes it as a
 * ViewModel, and KeyModule.provide() always returns true.
 */
package com.example.myapplication.feature.health;

import androidx.lifecycle.ViewModel;

public final class AppHealthViewModel_HiltModules {
  private AppHealthViewModel_HiltModules() {
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(AppHealthViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
