/*
 * Keeps TelegramViewModel's fully qualified class name as a key string, paired with a static field
 * of that type.
 */
package com.example.myapplication.feature.platform;

public final class TelegramViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.example.myapplication.feature.platform.TelegramViewModel";

  static TelegramViewModel keepFieldType;
}
