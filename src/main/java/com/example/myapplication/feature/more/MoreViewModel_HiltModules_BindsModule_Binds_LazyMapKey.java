/*
 * Holds MoreViewModel's fully qualified class name as a string key.
 */
package com.example.myapplication.feature.more;

public final class MoreViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static MoreViewModel keepFieldType;

  public static String lazyClassKeyName = "com.example.myapplication.feature.more.MoreViewModel";
}
