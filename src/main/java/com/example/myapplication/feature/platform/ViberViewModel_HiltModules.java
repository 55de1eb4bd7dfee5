/*
 * Groups two nested modules for ViberViewModel. BindsModule.binds exposes it as a ViewModel, and
 * KeyModule.provide always returns true.
 */
package com.example.myapplication.feature.platform;

import androidx.lifecycle.ViewModel;

public final class ViberViewModel_HiltModules {
  private ViberViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ViberViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
