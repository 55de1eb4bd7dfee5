/*
 * Supplies ProjectDao: get resolves an AppDatabase from the held provider and asks
 * AppModule.INSTANCE.projectDao for the DAO. It passes the result to
 * Preconditions.checkNotNullFromProvides before returning it.
 */
package com.example.myapplication.di;

import dagger.internal.Preconditions;

import com.example.myapplication.data.db.AppDatabase;
import com.example.myapplication.data.db.ProjectDao;

import dagger.internal.Provider;

public final class AppModule_ProjectDaoFactory implements Provider<ProjectDao> {
    private final Provider<AppDatabase> dbProvider;

    private AppModule_ProjectDaoFactory(Provider<AppDatabase> dbProvider) {
        this.dbProvider = dbProvider;
    }

    public ProjectDao get() {
        ProjectDao it = AppModule.INSTANCE.projectDao(this.dbProvider.get());
        Preconditions.checkNotNullFromProvides(it);
        return it;
    }

    public static AppModule_ProjectDaoFactory create(Provider<AppDatabase> dbProvider) {
        return new AppModule_ProjectDaoFactory(dbProvider);
    }

    /**
     * Static counterpart of get for a caller holding the database already. It skips the provider
     * lookup but keeps the same check on the result.
     */
    public static ProjectDao projectDao(AppDatabase db) {
        ProjectDao it = AppModule.INSTANCE.projectDao(db);
        Preconditions.checkNotNullFromProvides(it);
        return it;
    }
}
