/*
 * Supplies AgendaDao by asking AppModule.INSTANCE.agendaDao with a database from the held
 * provider. The result passes through Preconditions.checkNotNullFromProvides before it is returned.
 */
package com.example.myapplication.di;

import dagger.internal.Preconditions;

import com.example.myapplication.data.db.AgendaDao;
import com.example.myapplication.data.db.AppDatabase;

import dagger.internal.Provider;

public final class AppModule_AgendaDaoFactory implements Provider<AgendaDao> {
    private final Provider<AppDatabase> dbProvider;

    private AppModule_AgendaDaoFactory(Provider<AppDatabase> dbProvider) {
        this.dbProvider = dbProvider;
    }

    public AgendaDao get() {
        AgendaDao it = AppModule.INSTANCE.agendaDao(this.dbProvider.get());
        Preconditions.checkNotNullFromProvides(it);
        return it;
    }

    public static AppModule_AgendaDaoFactory create(Provider<AppDatabase> dbProvider) {
        return new AppModule_AgendaDaoFactory(dbProvider);
    }

    /**
     * Static twin of get for callers that already hold an AppDatabase; it skips the provider but
     * keeps the same check.
     */
    public static AgendaDao agendaDao(AppDatabase db) {
        AgendaDao it = AppModule.INSTANCE.agendaDao(db);
        Preconditions.checkNotNullFromProvides(it);
        return it;
    }
}
