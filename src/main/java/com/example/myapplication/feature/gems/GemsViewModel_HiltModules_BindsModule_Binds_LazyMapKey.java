/*
 * The string must equal GemsViewModel's fully qualified name; update it whenever the class moves.
 */
package com.example.myapplication.feature.gems;

/** Holds the view model's class name used as the lazy map key. */
public final class GemsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static GemsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.example.myapplication.feature.gems.GemsViewModel";
}
