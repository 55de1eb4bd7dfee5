/*
 * Groups two nested modules for PlusViewModel. BindsModule.binds exposes it as a ViewModel, and
 * KeyModule.provide always returns true.
 */
package com.example.myapplication.feature.plus;

import androidx.lifecycle.ViewModel;

public final class PlusViewModel_HiltModules {
  private PlusViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(PlusViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
