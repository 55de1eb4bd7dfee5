/*
 * Supplies ChatDao by passing the provided AppDatabase to AppModule.INSTANCE.chatDao. The result
 * goes through Preconditions.checkNotNullFromProvides before get returns it.
 */
package com.example.myapplication.di;

import dagger.internal.Preconditions;

import com.example.myapplication.data.db.AppDatabase;
import com.example.myapplication.data.db.ChatDao;

import dagger.internal.Provider;

public final class AppModule_ChatDaoFactory implements Provider<ChatDao> {
    private final Provider<AppDatabase> dbProvider;

    private AppModule_ChatDaoFactory(Provider<AppDatabase> dbProvider) {
        this.dbProvider = dbProvider;
    }

    public ChatDao get() {
        ChatDao it = AppModule.INSTANCE.chatDao(this.dbProvider.get());
        Preconditions.checkNotNullFromProvides(it);
        return it;
    }

    public static AppModule_ChatDaoFactory create(Provider<AppDatabase> dbProvider) {
        return new AppModule_ChatDaoFactory(dbProvider);
    }

    /**
     * Same path as get, but takes the AppDatabase directly instead of resolving it from the stored
     * provider.
     */
    public static ChatDao chatDao(AppDatabase db) {
        ChatDao it = AppModule.INSTANCE.chatDao(db);
        Preconditions.checkNotNullFromProvides(it);
        return it;
    }
}
