/*
 * Declares the binding that exposes OfflineViewModel as a ViewModel. KeyModule's provide always
 * answers true as its key flag.
 */
package com.example.myapplication.feature.offline;

import androidx.lifecycle.ViewModel;

public final class OfflineViewModel_HiltModules {
  private OfflineViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(OfflineViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
