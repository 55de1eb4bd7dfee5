/*
 * Groups two holders for UpdateViewModel: BindsModule declares it as a ViewModel binding, and
 * KeyModule.provide always returns true.
 */
package com.example.myapplication.feature.update;

import androidx.lifecycle.ViewModel;

public final class UpdateViewModel_HiltModules {
  /**
   * The private constructor blocks creating this outer holder from elsewhere.
   */
  private UpdateViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(UpdateViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
