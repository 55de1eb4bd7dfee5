/*
 * Keeps the qualified class name of UpdateViewModel as a string key, with a static field of that
 * type.
 */
package com.example.myapplication.feature.update;

public final class UpdateViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.example.myapplication.feature.update.UpdateViewModel";

  static UpdateViewModel keepFieldType;
}
