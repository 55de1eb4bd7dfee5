/*
 * Builds SettingsViewModel from four providers, for the settings store, agenda repository, AI API
 * and cloud sync. create stores them, and get reads one value from each and passes all four to
 * newInstance, which calls the constructor directly.
 */
package com.example.myapplication.feature.settings;

import com.example.myapplication.data.SettingsStore;
import com.example.myapplication.data.net.AiApi;
import com.example.myapplication.data.repo.AgendaRepository;
import com.example.myapplication.data.sync.CloudSync;

import dagger.internal.Provider;

public final class SettingsViewModel_Factory implements Provider<SettingsViewModel> {
    /**
     * Fields are declared alphabetically, but the constructor and both static methods take store,
     * agenda, api and cloudSync in that order; because every type differs, a swapped argument
     * fails to compile.
     */
    private final Provider<AgendaRepository> agendaProvider;
    private final Provider<AiApi> apiProvider;
    private final Provider<CloudSync> cloudSyncProvider;
    private final Provider<SettingsStore> storeProvider;

    private SettingsViewModel_Factory(Provider<SettingsStore> storeProvider, Provider<AgendaRepository> agendaProvider, Provider<AiApi> apiProvider, Provider<CloudSync> cloudSyncProvider) {
        this.storeProvider = storeProvider;
        this.agendaProvider = agendaProvider;
        this.apiProvider = apiProvider;
        this.cloudSyncProvider = cloudSyncProvider;
    }

    @Override
    public SettingsViewModel get() {
        // Calls each provider once per get, in store, agenda, api, cloudSync order, and caches
        // nothing, so each call yields a new view model.
        return newInstance(this.storeProvider.get(), this.agendaProvider.get(), this.apiProvider.get(), this.cloudSyncProvider.get());
    }

    public static SettingsViewModel_Factory create(Provider<SettingsStore> storeProvider, Provider<AgendaRepository> agendaProvider, Provider<AiApi> apiProvider, Provider<CloudSync> cloudSyncProvider) {
        return new SettingsViewModel_Factory(storeProvider, agendaProvider, apiProvider, cloudSyncProvider);
    }

    public static SettingsViewModel newInstance(SettingsStore store, AgendaRepository agenda, AiApi api, CloudSync cloudSync) {
        return new SettingsViewModel(store, agenda, api, cloudSync);
    }
}
