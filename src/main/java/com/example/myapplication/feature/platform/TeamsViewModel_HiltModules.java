/*
 * Pairs two holders for TeamsViewModel: BindsModule declares a method mapping it to ViewModel, and
 * KeyModule returns a constant true flag.
 */
package com.example.myapplication.feature.platform;

import androidx.lifecycle.ViewModel;

public final class TeamsViewModel_HiltModules {
  private TeamsViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(TeamsViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
