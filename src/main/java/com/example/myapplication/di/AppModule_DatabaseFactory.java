/*
 * Supplies the AppDatabase itself. get takes a Context from the held provider, calls
 * AppModule.INSTANCE.database with it, and runs Preconditions.checkNotNullFromProvides on the result
 * before returning. Each call reaches AppModule again, so any reuse of one database comes from
 * that method or from the provider wrapper.
 */
package com.example.myapplication.di;

import android.content.Context;

import dagger.internal.Preconditions;

import com.example.myapplication.data.db.AppDatabase;

import dagger.internal.Provider;

public final class AppModule_DatabaseFactory implements Provider<AppDatabase> {
    private final Provider<Context> contextProvider;

    private AppModule_DatabaseFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public AppDatabase get() {
        AppDatabase it = AppModule.INSTANCE.database(this.contextProvider.get());
        Preconditions.checkNotNullFromProvides(it);
        return it;
    }

    public static AppModule_DatabaseFactory create(Provider<Context> contextProvider) {
        return new AppModule_DatabaseFactory(contextProvider);
    }

    /**
     * Static entry for callers that already have a Context; it performs the same delegation and
     * check as get.
     */
    public static AppDatabase database(Context context) {
        AppDatabase it = AppModule.INSTANCE.database(context);
        Preconditions.checkNotNullFromProvides(it);
        return it;
    }
}
