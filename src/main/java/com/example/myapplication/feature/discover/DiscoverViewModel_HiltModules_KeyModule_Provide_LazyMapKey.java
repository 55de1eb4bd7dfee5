/*
 * Must hold the same class-name string as the binds-side key; change both together if
 * DiscoverViewModel moves.
 */
package com.example.myapplication.feature.discover;

/** Holds the view model's class name used as the lazy map key. */
public final class DiscoverViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static DiscoverViewModel keepFieldType;

  public static String lazyClassKeyName = "com.example.myapplication.feature.discover.DiscoverViewModel";
}
