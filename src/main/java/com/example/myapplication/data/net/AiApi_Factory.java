/*
 * Builds AiApi objects for the dependency graph. get asks the held SettingsStore provider for a
 * value on each call and hands it to newInstance, which calls the AiApi constructor. The
 * constructor is private, so create is the only way to get a factory.
 */
package com.example.myapplication.data.net;

import com.example.myapplication.data.SettingsStore;

import dagger.internal.Provider;

public final class AiApi_Factory implements Provider<AiApi> {
    private final Provider<SettingsStore> settingsProvider;

    private AiApi_Factory(Provider<SettingsStore> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    public AiApi get() {
        return newInstance(this.settingsProvider.get());
    }

    public static AiApi_Factory create(Provider<SettingsStore> settingsProvider) {
        return new AiApi_Factory(settingsProvider);
    }

    public static AiApi newInstance(SettingsStore settingsStore) {
        return new AiApi(settingsStore);
    }
}
