/*
 * Holds KnowledgeViewModel's fully qualified class name as a public static, non-final string key
 * for the binds entry, next to a typed field naming the class.
 */
package com.example.myapplication.feature.agent;

@SuppressWarnings({
    "unchecked",
    "cast",
    "deprecation"
})
public final class KnowledgeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @SuppressWarnings("WeakerAccess")
  public static String lazyClassKeyName = "com.example.myapplication.feature.agent.KnowledgeViewModel";

  /**
   * Holds a reference to {@link KnowledgeViewModel} to keep its type.
   */
  static KnowledgeViewModel keepFieldType;
}
