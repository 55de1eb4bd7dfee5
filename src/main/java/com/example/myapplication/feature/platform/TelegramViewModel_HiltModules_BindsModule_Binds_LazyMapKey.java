/*
 * Stores TelegramViewModel's fully qualified class name as a map key string, next to a static
 * field of that type.
 */
package com.example.myapplication.feature.platform;

public final class TelegramViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.example.myapplication.feature.platform.TelegramViewModel";

  static TelegramViewModel keepFieldType;
}
