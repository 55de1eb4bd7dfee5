/*
 * Creates ActionRunner instances from a context provider and a raw agenda provider. The context is
 * resolved at once, but the agenda is handed over only as a deferred handle.
 */
package com.example.myapplication.feature.tools;

import android.content.Context;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ActionRunner_Factory implements Provider<ActionRunner> {
  private final Provider<Context> contextProvider;

  private final Provider agendaProvider;

  private ActionRunner_Factory(Provider<Context> contextProvider,
      Provider agendaProvider) {
    this.contextProvider = contextProvider;
    this.agendaProvider = agendaProvider;
  }

  @Override
  public ActionRunner get() {
    // DoubleCheck.lazy wraps the agenda provider in a new Lazy on each call, so the agenda is
    // obtained only when that runner first asks for it. After that, the same value is reused for
    // that runner alone.
    return newInstance(contextProvider.get(), DoubleCheck.lazy(agendaProvider));
  }

  public static ActionRunner_Factory create(Provider<Context> contextProvider,
      Provider agendaProvider) {
    return new ActionRunner_Factory(contextProvider, agendaProvider);
  }

  /**
   * The agenda Lazy is raw, so its value type is not checked here.
   */
  public static ActionRunner newInstance(Context context, Lazy agenda) {
    return new ActionRunner(context, agenda);
  }
}
