/*
 * Supplies AgendaRepository instances: get pulls an AgendaDao from the held provider and passes it
 * to newInstance. create wraps the provider, since the constructor is private.
 */
package com.example.myapplication.data.repo;

import com.example.myapplication.data.db.AgendaDao;

import dagger.internal.Provider;

public final class AgendaRepository_Factory implements Provider<AgendaRepository> {
    private final Provider<AgendaDao> agendaProvider;

    private AgendaRepository_Factory(Provider<AgendaDao> agendaProvider) {
        this.agendaProvider = agendaProvider;
    }

    /**
     * Makes a new AgendaRepository on every call; whether the AgendaDao is shared depends only on
     * the provider given to create.
     */
    public AgendaRepository get() {
        return newInstance(this.agendaProvider.get());
    }

    public static AgendaRepository_Factory create(Provider<AgendaDao> agendaProvider) {
        return new AgendaRepository_Factory(agendaProvider);
    }

    public static AgendaRepository newInstance(AgendaDao agendaDao) {
        return new AgendaRepository(agendaDao);
    }
}
