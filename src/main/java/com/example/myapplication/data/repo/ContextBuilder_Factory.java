/*
 * Supplies ContextBuilder instances: each get asks the held AgendaRepository provider for a value
 * and constructs a new ContextBuilder around it.
 */
package com.example.myapplication.data.repo;

import dagger.internal.Provider;

public final class ContextBuilder_Factory implements Provider<ContextBuilder> {
    private final Provider<AgendaRepository> agendaProvider;

    private ContextBuilder_Factory(Provider<AgendaRepository> agendaProvider) {
        this.agendaProvider = agendaProvider;
    }

    /**
     * Gives a fresh ContextBuilder per call; the repository is shared only if the provider returns
     * the same instance each time.
     */
    public ContextBuilder get() {
        return newInstance(this.agendaProvider.get());
    }

    public static ContextBuilder_Factory create(Provider<AgendaRepository> agendaProvider) {
        return new ContextBuilder_Factory(agendaProvider);
    }

    public static ContextBuilder newInstance(AgendaRepository agendaRepository) {
        return new ContextBuilder(agendaRepository);
    }
}
