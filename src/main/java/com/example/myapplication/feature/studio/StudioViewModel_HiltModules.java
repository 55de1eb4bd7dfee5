/*
 * Groups two holders for StudioViewModel: BindsModule declares it as a ViewModel binding, and
 * KeyModule.provide always returns true.
 */
package com.example.myapplication.feature.studio;

import androidx.lifecycle.ViewModel;

public final class StudioViewModel_HiltModules {
  /**
   * The private constructor blocks creating this outer holder from elsewhere.
   */
  private StudioViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(StudioViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
