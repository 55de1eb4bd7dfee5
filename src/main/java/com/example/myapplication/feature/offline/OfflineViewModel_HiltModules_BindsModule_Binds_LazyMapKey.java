/*
 * Holds OfflineViewModel's fully qualified class name as a string key for its binding.
 */
package com.example.myapplication.feature.offline;

public final class OfflineViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static OfflineViewModel keepFieldType;

  public static String lazyClassKeyName = "com.example.myapplication.feature.offline.OfflineViewModel";
}
