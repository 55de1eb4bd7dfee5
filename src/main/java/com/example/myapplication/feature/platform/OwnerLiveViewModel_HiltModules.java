/*
 * Pairs two holders for OwnerLiveViewModel: BindsModule declares a method mapping it to ViewModel,
 * and KeyModule returns a constant true flag.
 */
package com.example.myapplication.feature.platform;

import androidx.lifecycle.ViewModel;

public final class OwnerLiveViewModel_HiltModules {
  private OwnerLiveViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(OwnerLiveViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
