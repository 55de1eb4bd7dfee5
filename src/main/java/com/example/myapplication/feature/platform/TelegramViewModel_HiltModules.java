/*
 * Groups two nested modules for TelegramViewModel. BindsModule.binds exposes it as a plain
 * ViewModel, and KeyModule.provide always returns true.
 */
package com.example.myapplication.feature.platform;

import androidx.lifecycle.ViewModel;

public final class TelegramViewModel_HiltModules {
  private TelegramViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(TelegramViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
