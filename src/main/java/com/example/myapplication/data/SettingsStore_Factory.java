/*
 * Dagger provider that builds a new SettingsStore from the injected Context. Nothing is cached, so
 * each get call gives a separate instance.
 */
package com.example.myapplication.data;

import android.content.Context;

import dagger.internal.Provider;

public final class SettingsStore_Factory implements Provider<SettingsStore> {
  private final Provider<Context> contextProvider;

  private SettingsStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SettingsStore get() {
    // Reads the Context provider again on every call.
    return newInstance(contextProvider.get());
  }

  public static SettingsStore_Factory create(Provider<Context> contextProvider) {
    return new SettingsStore_Factory(contextProvider);
  }

  /**
   * Static entry point that bypasses the provider and builds a store straight from the given
   * Context.
   */
  public static SettingsStore newInstance(Context context) {
    return new SettingsStore(context);
  }
}
