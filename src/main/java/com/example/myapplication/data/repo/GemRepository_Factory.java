/*
 * Supplies GemRepository instances: get takes a GemDao from the held provider and hands it to
 * newInstance, which calls the GemRepository constructor.
 */
package com.example.myapplication.data.repo;

import com.example.myapplication.data.db.GemDao;

import dagger.internal.Provider;

public final class GemRepository_Factory implements Provider<GemRepository> {
    private final Provider<GemDao> gemsProvider;

    private GemRepository_Factory(Provider<GemDao> gemsProvider) {
        this.gemsProvider = gemsProvider;
    }

    /**
     * Each call builds a new repository, so sharing one depends on how this provider is wrapped.
     */
    public GemRepository get() {
        return newInstance(this.gemsProvider.get());
    }

    public static GemRepository_Factory create(Provider<GemDao> gemsProvider) {
        return new GemRepository_Factory(gemsProvider);
    }

    public static GemRepository newInstance(GemDao gemDao) {
        return new GemRepository(gemDao);
    }
}
