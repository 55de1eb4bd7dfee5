/*
 * Declares the module holders that bind GemsViewModel as a ViewModel and supply its key entry.
 */
package com.example.myapplication.feature.gems;

import androidx.lifecycle.ViewModel;

public final class GemsViewModel_HiltModules {
  private GemsViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(GemsViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Constant true, read by the key module's provider.
     */
    public static boolean provide() {
      return true;
    }
  }
}
