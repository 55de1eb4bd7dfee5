/*
 * Pairs two holders for LocalPayViewModel: BindsModule declares a method mapping it to ViewModel,
 * and KeyModule returns a constant true flag.
 */
package com.example.myapplication.feature.platform;

import androidx.lifecycle.ViewModel;

public final class LocalPayViewModel_HiltModules {
  private LocalPayViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(LocalPayViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
