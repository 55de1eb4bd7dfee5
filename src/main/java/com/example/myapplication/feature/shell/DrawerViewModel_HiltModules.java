/*
 * Groups two holders for DrawerViewModel: BindsModule declares it as a ViewModel binding, and
 * KeyModule.provide always returns true.
 */
package com.example.myapplication.feature.shell;

import androidx.lifecycle.ViewModel;

public final class DrawerViewModel_HiltModules {
  /**
   * The private constructor blocks creating this outer holder from elsewhere.
   */
  private DrawerViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(DrawerViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
