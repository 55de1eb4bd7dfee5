/*
 * Stores TeamsViewModel's qualified name as a literal that must be kept in step with any rename or
 * move of that class.
 */
package com.example.myapplication.feature.platform;

/**
 * The lazy map key for a HiltViewModel.
 */
public final class TeamsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Never assigned here, so it stays null.
   */
  static TeamsViewModel keepFieldType;

  /**
   * The class name of the original ViewModel class.
   */
  public static String lazyClassKeyName = "com.example.myapplication.feature.platform.TeamsViewModel";
}
