/*
 * Supplies MessageDao: get resolves an AppDatabase from the held provider and asks
 * AppModule.INSTANCE.messageDao for the DAO. It passes the result to
 * Preconditions.checkNotNullFromProvides before returning it.
 */
package com.example.myapplication.di;

import dagger.internal.Preconditions;

import com.example.myapplication.data.db.AppDatabase;
import com.example.myapplication.data.db.MessageDao;

import dagger.internal.Provider;

public final class AppModule_MessageDaoFactory implements Provider<MessageDao> {
    private final Provider<AppDatabase> dbProvider;

    private AppModule_MessageDaoFactory(Provider<AppDatabase> dbProvider) {
        this.dbProvider = dbProvider;
    }

    public MessageDao get() {
        MessageDao it = AppModule.INSTANCE.messageDao(this.dbProvider.get());
        Preconditions.checkNotNullFromProvides(it);
        return it;
    }

    public static AppModule_MessageDaoFactory create(Provider<AppDatabase> dbProvider) {
        return new AppModule_MessageDaoFactory(dbProvider);
    }

    /**
     * Static counterpart of get for a caller holding the database already. It skips the provider
     * lookup but keeps the same check on the result.
     */
    public static MessageDao messageDao(AppDatabase db) {
        MessageDao it = AppModule.INSTANCE.messageDao(db);
        Preconditions.checkNotNullFromProvides(it);
        return it;
    }
}
