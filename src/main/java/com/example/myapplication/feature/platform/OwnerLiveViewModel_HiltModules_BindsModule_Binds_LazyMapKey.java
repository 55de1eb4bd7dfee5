/*
 * Stores OwnerLiveViewModel's qualified name as a literal that must be kept in step with any
 * rename or move of that class.
 */
package com.example.myapplication.feature.platform;

/**
 * The lazy map key for a HiltViewModel.
 */
public final class OwnerLiveViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Never assigned here, so it stays null.
   */
  static OwnerLiveViewModel keepFieldType;

  /**
   * The class name of the original ViewModel class.
   */
  public static String lazyClassKeyName = "com.example.myapplication.feature.platform.OwnerLiveViewModel";
}
