/*
 * Pairs two holders for McpViewModel: BindsModule declares a method mapping it to ViewModel, and
 * KeyModule returns a constant true flag.
 */
package com.example.myapplication.feature.platform;

import androidx.lifecycle.ViewModel;

public final class McpViewModel_HiltModules {
  private McpViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(McpViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
