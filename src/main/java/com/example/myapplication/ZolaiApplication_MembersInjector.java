/*
 * Gives a ZolaiApplication five lazily resolved dependencies by writing a Dagger Lazy into each of
 * its fields. The create method keeps the five providers. injectMembers wraps each provider with
 * DoubleCheck.lazy and hands it to the matching static setter, so no dependency is built during
 * injection. Each Lazy calls its provider at most once and then returns that cached value. The
 * static inject methods each assign one field and can also be called on their own.
 */
package com.example.myapplication;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ZolaiApplication_MembersInjector implements MembersInjector<ZolaiApplication> {
  private final Provider gemsProvider;

  private final Provider chatsProvider;

  private final Provider legacyChatsProvider;

  private final Provider apiProvider;

  private final Provider cloudSyncProvider;

  private ZolaiApplication_MembersInjector(Provider gemsProvider,
      Provider chatsProvider,
      Provider legacyChatsProvider,
      Provider apiProvider, Provider cloudSyncProvider) {
    this.gemsProvider = gemsProvider;
    this.chatsProvider = chatsProvider;
    this.legacyChatsProvider = legacyChatsProvider;
    this.apiProvider = apiProvider;
    this.cloudSyncProvider = cloudSyncProvider;
  }

  @Override
  public void injectMembers(ZolaiApplication instance) {
    // Each call makes a new Lazy, so injecting the same instance twice replaces the fields with
    // wrappers that have not resolved yet.
    injectGems(instance, DoubleCheck.lazy(gemsProvider));
    injectChats(instance, DoubleCheck.lazy(chatsProvider));
    injectLegacyChats(instance, DoubleCheck.lazy(legacyChatsProvider));
    injectApi(instance, DoubleCheck.lazy(apiProvider));
    injectCloudSync(instance, DoubleCheck.lazy(cloudSyncProvider));
  }

  public static MembersInjector<ZolaiApplication> create(
      Provider gemsProvider, Provider chatsProvider,
      Provider legacyChatsProvider,
      Provider apiProvider, Provider cloudSyncProvider) {
    return new ZolaiApplication_MembersInjector(gemsProvider, chatsProvider, legacyChatsProvider, apiProvider, cloudSyncProvider);
  }

  /**
   * Assigns the field directly with no null check, so a null argument leaves the field null.
   */
  public static void injectApi(ZolaiApplication instance, Lazy api) {
    instance.api = api;
  }

  public static void injectChats(ZolaiApplication instance, Lazy chats) {
    instance.chats = chats;
  }

  public static void injectCloudSync(ZolaiApplication instance, Lazy cloudSync) {
    instance.cloudSync = cloudSync;
  }

  public static void injectGems(ZolaiApplication instance, Lazy gems) {
    instance.gems = gems;
  }

  public static void injectLegacyChats(ZolaiApplication instance,
      Lazy legacyChats) {
    instance.legacyChats = legacyChats;
  }
}
