/*
 * Supplies LegacyChats instances from an Android Context and a ChatRepository. The constructor,
 * create and newInstance all take the Context first, even though the fields are declared in the
 * other order.
 */
package com.example.myapplication.data.repo;

import android.content.Context;

import dagger.internal.Provider;

public final class LegacyChats_Factory implements Provider<LegacyChats> {
    private final Provider<ChatRepository> chatsProvider;
    private final Provider<Context> contextProvider;

    private LegacyChats_Factory(Provider<Context> contextProvider, Provider<ChatRepository> chatsProvider) {
        this.contextProvider = contextProvider;
        this.chatsProvider = chatsProvider;
    }

    public LegacyChats get() {
        // Asks the Context provider first, then the ChatRepository provider, and returns a new
        // LegacyChats built from the pair.
        return newInstance(this.contextProvider.get(), this.chatsProvider.get());
    }

    public static LegacyChats_Factory create(Provider<Context> contextProvider, Provider<ChatRepository> chatsProvider) {
        return new LegacyChats_Factory(contextProvider, chatsProvider);
    }

    public static LegacyChats newInstance(Context context, ChatRepository chatRepository) {
        return new LegacyChats(context, chatRepository);
    }
}
