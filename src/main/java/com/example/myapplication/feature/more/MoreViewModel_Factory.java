/*
 * Builds a MoreViewModel from a ChatRepository provider. create only stores the provider. Each
 * get() asks the provider for a repository and returns a new view model, never a cached one.
 */
package com.example.myapplication.feature.more;

import com.example.myapplication.data.repo.ChatRepository;

import dagger.internal.Provider;

public final class MoreViewModel_Factory implements Provider<MoreViewModel> {
  private final Provider<ChatRepository> chatsProvider;

  private MoreViewModel_Factory(Provider<ChatRepository> chatsProvider) {
    this.chatsProvider = chatsProvider;
  }

  @Override
  public MoreViewModel get() {
    return newInstance(chatsProvider.get());
  }

  public static MoreViewModel_Factory create(Provider<ChatRepository> chatsProvider) {
    return new MoreViewModel_Factory(chatsProvider);
  }

  public static MoreViewModel newInstance(ChatRepository chats) {
    return new MoreViewModel(chats);
  }
}
