/*
 * Keeps PlusViewModel's fully qualified class name as a key string, paired with a static field of
 * that type.
 */
package com.example.myapplication.feature.plus;

public final class PlusViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.example.myapplication.feature.plus.PlusViewModel";

  static PlusViewModel keepFieldType;
}
