/*
 * Holds the same MoreViewModel class name string for the key-module entry.
 */
package com.example.myapplication.feature.more;

public final class MoreViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static MoreViewModel keepFieldType;

  public static String lazyClassKeyName = "com.example.myapplication.feature.more.MoreViewModel";
}
