/*
 * Creates LiveViewModel instances for Dagger from seven providers. Each get() asks every provider
 * for a value, in the constructor's order, and passes them to newInstance, which calls the
 * LiveViewModel constructor directly. Because the constructor is private, factories come only from
 * create(). newInstance also builds the view model from objects the caller already holds.
 */
package com.example.myapplication.feature.live;

import android.content.Context;

import com.example.myapplication.data.SettingsStore;
import com.example.myapplication.data.net.AiApi;
import com.example.myapplication.data.repo.ChatRepository;
import com.example.myapplication.data.repo.ContextBuilder;
import com.example.myapplication.data.repo.GemRepository;
import com.example.myapplication.feature.tools.ActionRunner;

import dagger.internal.Provider;

public final class LiveViewModel_Factory implements Provider<LiveViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<AiApi> apiProvider;

  private final Provider<SettingsStore> settingsProvider;

  private final Provider<ContextBuilder> contextBuilderProvider;

  private final Provider<ActionRunner> actionsProvider;

  private final Provider<ChatRepository> chatsProvider;

  private final Provider<GemRepository> gemsProvider;

  /**
   * Stores the providers without calling them, so no dependency is built until get() runs.
   */
  private LiveViewModel_Factory(Provider<Context> contextProvider, Provider<AiApi> apiProvider,
      Provider<SettingsStore> settingsProvider,
      Provider<ContextBuilder> contextBuilderProvider, Provider<ActionRunner> actionsProvider,
      Provider<ChatRepository> chatsProvider, Provider<GemRepository> gemsProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.settingsProvider = settingsProvider;
    this.contextBuilderProvider = contextBuilderProvider;
    this.actionsProvider = actionsProvider;
    this.chatsProvider = chatsProvider;
    this.gemsProvider = gemsProvider;
  }

  @Override
  public LiveViewModel get() {
    // Each call builds a new LiveViewModel. The argument order must match newInstance, because
    // several neighboring arguments differ only by type.
    return newInstance(contextProvider.get(), apiProvider.get(), settingsProvider.get(), contextBuilderProvider.get(), actionsProvider.get(), chatsProvider.get(), gemsProvider.get());
  }

  public static LiveViewModel_Factory create(Provider<Context> contextProvider,
      Provider<AiApi> apiProvider, Provider<SettingsStore> settingsProvider,
      Provider<ContextBuilder> contextBuilderProvider, Provider<ActionRunner> actionsProvider,
      Provider<ChatRepository> chatsProvider, Provider<GemRepository> gemsProvider) {
    return new LiveViewModel_Factory(contextProvider, apiProvider, settingsProvider, contextBuilderProvider, actionsProvider, chatsProvider, gemsProvider);
  }

  /**
   * The parameter order must match the LiveViewModel constructor. Any change to that constructor
   * needs the same change here, in get(), and in create().
   */
  public static LiveViewModel newInstance(Context context, AiApi api, SettingsStore settings,
      ContextBuilder contextBuilder, ActionRunner actions, ChatRepository chats, GemRepository gems) {
    return new LiveViewModel(context, api, settings, contextBuilder, actions, chats, gems);
  }
}
