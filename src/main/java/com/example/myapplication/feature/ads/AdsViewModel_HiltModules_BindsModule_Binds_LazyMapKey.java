/*
 * Holds AdsViewModel's fully qualified class name as a public static, non-final string key for the
 * binds entry, next to a typed field naming the class.
 */
package com.example.myapplication.feature.ads;

@SuppressWarnings({
    "unchecked",
    "cast",
    "deprecation"
})
public final class AdsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @SuppressWarnings("WeakerAccess")
  public static String lazyClassKeyName = "com.example.myapplication.feature.ads.AdsViewModel";

  /**
   * Holds a reference to {@link AdsViewModel} to keep its type.
   */
  static AdsViewModel keepFieldType;
}
