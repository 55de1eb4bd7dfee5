/*
 * Declares the binding that exposes MoreViewModel as a ViewModel. KeyModule's provide always
 * answers true as its key flag.
 */
package com.example.myapplication.feature.more;

import androidx.lifecycle.ViewModel;

public final class MoreViewModel_HiltModules {
  private MoreViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(MoreViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
