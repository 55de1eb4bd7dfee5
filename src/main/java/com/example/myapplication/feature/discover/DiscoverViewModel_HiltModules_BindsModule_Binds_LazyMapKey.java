/*
 * The key string must equal DiscoverViewModel's fully qualified name, so moving or renaming the
 * class requires editing it.
 */
package com.example.myapplication.feature.discover;

/** Holds the view model's class name used as the lazy map key. */
public final class DiscoverViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static DiscoverViewModel keepFieldType;

  public static String lazyClassKeyName = "com.example.myapplication.feature.discover.DiscoverViewModel";
}
