/*
 * Holds TasksViewModel's fully qualified class name as a public static, non-final string key for
 * the binds entry, next to a typed field naming the class.
 */
package com.example.myapplication.feature.agent;

@SuppressWarnings({
    "unchecked",
    "cast",
    "deprecation"
})
public final class TasksViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @SuppressWarnings("WeakerAccess")
  public static String lazyClassKeyName = "com.example.myapplication.feature.agent.TasksViewModel";

  /**
   * Holds a reference to {@link TasksViewModel} to keep its type.
   */
  static TasksViewModel keepFieldType;
}
