/*
 * Keeps the qualified class name of TeachViewModel as a string key, with a static field of that
 * type.
 */
package com.example.myapplication.feature.teach;

public final class TeachViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.example.myapplication.feature.teach.TeachViewModel";

  static TeachViewModel keepFieldType;
}
