/*
 * Holds the same OfflineViewModel class name string for the key-module entry.
 */
package com.example.myapplication.feature.offline;

public final class OfflineViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static OfflineViewModel keepFieldType;

  public static String lazyClassKeyName = "com.example.myapplication.feature.offline.OfflineViewModel";
}
