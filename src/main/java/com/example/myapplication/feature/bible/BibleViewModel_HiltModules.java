/*
 * Groups two holders for BibleViewModel. BindsModule declares it as a ViewModel binding, and
 * KeyModule.provide always returns true; neither holder can be instantiated.
 */
package com.example.myapplication.feature.bible;

import androidx.lifecycle.ViewModel;

public final class BibleViewModel_HiltModules {
  private BibleViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(BibleViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
