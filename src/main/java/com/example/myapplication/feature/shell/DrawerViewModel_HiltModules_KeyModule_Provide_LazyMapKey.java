/*
 * Keeps the qualified class name of DrawerViewModel as a string key, with a static field of that
 * type.
 */
package com.example.myapplication.feature.shell;

public final class DrawerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.example.myapplication.feature.shell.DrawerViewModel";

  static DrawerViewModel keepFieldType;
}
