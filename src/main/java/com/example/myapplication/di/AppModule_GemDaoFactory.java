/*
 * Supplies GemDao: get resolves an AppDatabase from the held provider, passes it to
 * AppModule.INSTANCE.gemDao, and checks the result with Preconditions.checkNotNullFromProvides.
 */
package com.example.myapplication.di;

import dagger.internal.Preconditions;

import com.example.myapplication.data.db.AppDatabase;
import com.example.myapplication.data.db.GemDao;

import dagger.internal.Provider;

public final class AppModule_GemDaoFactory implements Provider<GemDao> {
    private final Provider<AppDatabase> dbProvider;

    private AppModule_GemDaoFactory(Provider<AppDatabase> dbProvider) {
        this.dbProvider = dbProvider;
    }

    public GemDao get() {
        GemDao it = AppModule.INSTANCE.gemDao(this.dbProvider.get());
        Preconditions.checkNotNullFromProvides(it);
        return it;
    }

    public static AppModule_GemDaoFactory create(Provider<AppDatabase> dbProvider) {
        return new AppModule_GemDaoFactory(dbProvider);
    }

    /**
     * Direct form of get that takes the database as an argument and applies the same check.
     */
    public static GemDao gemDao(AppDatabase db) {
        GemDao it = AppModule.INSTANCE.gemDao(db);
        Preconditions.checkNotNullFromProvides(it);
        return it;
    }
}
