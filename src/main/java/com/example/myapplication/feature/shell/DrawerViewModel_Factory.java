/*
 * Builds DrawerViewModel instances for dependency injection. The create method stores the chat and
 * gem repository providers. Each get call asks both providers for a value and passes the pair to
 * newInstance, so every call returns a new view model.
 */
package com.example.myapplication.feature.shell;

import com.example.myapplication.data.repo.ChatRepository;
import com.example.myapplication.data.repo.GemRepository;

import dagger.internal.Provider;

public final class DrawerViewModel_Factory implements Provider<DrawerViewModel> {
  private final Provider<ChatRepository> chatsProvider;

  private final Provider<GemRepository> gemsProvider;

  private DrawerViewModel_Factory(Provider<ChatRepository> chatsProvider,
      Provider<GemRepository> gemsProvider) {
    this.chatsProvider = chatsProvider;
    this.gemsProvider = gemsProvider;
  }

  @Override
  public DrawerViewModel get() {
    // The chat repository is fetched before the gem repository, and the providers are queried
    // again on every call.
    return newInstance(chatsProvider.get(), gemsProvider.get());
  }

  public static DrawerViewModel_Factory create(Provider<ChatRepository> chatsProvider,
      Provider<GemRepository> gemsProvider) {
    return new DrawerViewModel_Factory(chatsProvider, gemsProvider);
  }

  /**
   * Builds directly from repositories already in hand, without going through any provider.
   */
  public static DrawerViewModel newInstance(ChatRepository chats, GemRepository gems) {
    return new DrawerViewModel(chats, gems);
  }
}
