/*
 * Holds a string key for AppHealthViewModel and a field that keeps the type referenced.
 */
package com.example.myapplication.feature.health;

// Map key naming the view model by its fully qualified class name.
public final class AppHealthViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * The string is not derived from the class, so renaming or moving the class leaves it stale.
   */
  public static String lazyClassKeyName = "com.example.myapplication.feature.health.AppHealthViewModel";

  static AppHealthViewModel keepFieldType;
}
