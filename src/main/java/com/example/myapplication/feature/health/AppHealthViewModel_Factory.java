/*
 * Builds AppHealthViewModel instances for Dagger. The factory holds four providers, and each get()
 * call pulls one value from every provider in a fixed order and hands them to newInstance, which
 * calls the constructor. Because the constructor is private, create() is the only way to get a
 * factory. newInstance also builds the view model from objects the caller already holds, with no
 * providers involved.
 */
package com.example.myapplication.feature.health;

import android.content.Context;

import com.example.myapplication.data.SettingsStore;
import com.example.myapplication.data.net.AiApi;
import com.example.myapplication.data.repo.ChatRepository;

import dagger.internal.Provider;

public final class AppHealthViewModel_Factory implements Provider<AppHealthViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<AiApi> apiProvider;

  private final Provider<ChatRepository> chatsProvider;

  private final Provider<SettingsStore> settingsProvider;

  private AppHealthViewModel_Factory(Provider<Context> contextProvider,
      Provider<AiApi> apiProvider, Provider<ChatRepository> chatsProvider,
      Provider<SettingsStore> settingsProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.chatsProvider = chatsProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public AppHealthViewModel get() {
    // The providers are asked again on every call. Whether two view models share a dependency
    // therefore depends on the providers passed to create().
    return newInstance(contextProvider.get(), apiProvider.get(), chatsProvider.get(), settingsProvider.get());
  }

  public static AppHealthViewModel_Factory create(Provider<Context> contextProvider,
      Provider<AiApi> apiProvider, Provider<ChatRepository> chatsProvider,
      Provider<SettingsStore> settingsProvider) {
    return new AppHealthViewModel_Factory(contextProvider, apiProvider, chatsProvider, settingsProvider);
  }

  public static AppHealthViewModel newInstance(Context context, AiApi api, ChatRepository chats,
      SettingsStore settings) {
    return new AppHealthViewModel(context, api, chats, settings);
  }
}
