/*
 * Declares the two module holders through which DiscoverViewModel is bound as a ViewModel and
 * given its key entry.
 */
package com.example.myapplication.feature.discover;

import androidx.lifecycle.ViewModel;

public final class DiscoverViewModel_HiltModules {
  private DiscoverViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(DiscoverViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always true; the key factory forwards this value unchanged.
     */
    public static boolean provide() {
      return true;
    }
  }
}
