/*
 * Groups two holders for TeachViewModel: BindsModule declares it as a ViewModel binding, and
 * KeyModule.provide always returns true.
 */
package com.example.myapplication.feature.teach;

import androidx.lifecycle.ViewModel;

public final class TeachViewModel_HiltModules {
  /**
   * The private constructor blocks creating this outer holder from elsewhere.
   */
  private TeachViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(TeachViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
