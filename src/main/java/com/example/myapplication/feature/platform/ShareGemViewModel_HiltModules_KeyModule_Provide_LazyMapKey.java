/*
 * Keeps ShareGemViewModel's qualified name as a string literal; renaming or moving that class
 * leaves this text stale unless edited too.
 */
package com.example.myapplication.feature.platform;

/**
 * The lazy map key for a HiltViewModel.
 */
public final class ShareGemViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * No code here assigns it, so it remains null.
   */
  static ShareGemViewModel keepFieldType;

  /**
   * The class name of the original ViewModel class.
   */
  public static String lazyClassKeyName = "com.example.myapplication.feature.platform.ShareGemViewModel";
}
