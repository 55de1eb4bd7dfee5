/*
 * Must match the binds-side key string exactly, so edit both together on a rename.
 */
package com.example.myapplication.feature.gems;

/** Holds the view model's class name used as the lazy map key. */
public final class GemsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static GemsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.example.myapplication.feature.gems.GemsViewModel";
}
