/*
 * Supplies CloudSync instances wired to the AI client, the chat repository and the settings store.
 * get resolves the three providers in that order and passes the results to newInstance, which
 * calls the CloudSync constructor. create is the only way to build the factory, and its parameter
 * order must match newInstance and the constructor.
 */
package com.example.myapplication.data.sync;

import com.example.myapplication.data.SettingsStore;
import com.example.myapplication.data.net.AiApi;
import com.example.myapplication.data.repo.ChatRepository;

import dagger.internal.Provider;

public final class CloudSync_Factory implements Provider<CloudSync> {
    private final Provider<AiApi> apiProvider;
    private final Provider<ChatRepository> repoProvider;
    private final Provider<SettingsStore> settingsProvider;

    private CloudSync_Factory(Provider<AiApi> apiProvider, Provider<ChatRepository> repoProvider, Provider<SettingsStore> settingsProvider) {
        this.apiProvider = apiProvider;
        this.repoProvider = repoProvider;
        this.settingsProvider = settingsProvider;
    }

    public CloudSync get() {
        // A new CloudSync is made per call; whether the API client, repository or settings object
        // is shared depends on the providers given to create.
        return newInstance(this.apiProvider.get(), this.repoProvider.get(), this.settingsProvider.get());
    }

    public static CloudSync_Factory create(Provider<AiApi> apiProvider, Provider<ChatRepository> repoProvider, Provider<SettingsStore> settingsProvider) {
        return new CloudSync_Factory(apiProvider, repoProvider, settingsProvider);
    }

    public static CloudSync newInstance(AiApi aiApi, ChatRepository chatRepository, SettingsStore settingsStore) {
        return new CloudSync(aiApi, chatRepository, settingsStore);
    }
}
