/*
 * Stores the view model's fully qualified class name as a string key, next to a field of that
 * type.
 */
package com.example.myapplication.feature.chat;

public final class ChatViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps the view model type referenced so its class name stays valid as a key.
  static ChatViewModel keepFieldType;

  public static String lazyClassKeyName = "com.example.myapplication.feature.chat.ChatViewModel";
}
