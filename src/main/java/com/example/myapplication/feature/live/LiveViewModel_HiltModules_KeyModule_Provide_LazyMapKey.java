/*
 * Holds a string key for LiveViewModel and a field keeping that type referenced.
 */
package com.example.myapplication.feature.live;

// Map key naming the view model by its fully qualified class name.
public final class LiveViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * The string is not derived from the class, so renaming or moving the class leaves it stale.
   */
  public static String lazyClassKeyName = "com.example.myapplication.feature.live.LiveViewModel";

  static LiveViewModel keepFieldType;
}
