/*
 * Keeps the qualified class name of StudioViewModel as a string key, with a static field of that
 * type.
 */
package com.example.myapplication.feature.studio;

public final class StudioViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.example.myapplication.feature.studio.StudioViewModel";

  static StudioViewModel keepFieldType;
}
