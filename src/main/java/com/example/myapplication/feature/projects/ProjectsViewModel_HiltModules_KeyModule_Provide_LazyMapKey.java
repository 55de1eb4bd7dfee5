/*
 * Holds ProjectsViewModel's fully qualified name as a literal, which renaming or moving the class
 * leaves unchanged.
 */
package com.example.myapplication.feature.projects;

public final class ProjectsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    public static String lazyClassKeyName = "com.example.myapplication.feature.projects.ProjectsViewModel";
    static ProjectsViewModel keepFieldType;
}
