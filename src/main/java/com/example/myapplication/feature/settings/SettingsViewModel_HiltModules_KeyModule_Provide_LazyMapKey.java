/*
 * Holds SettingsViewModel's fully qualified name as a literal, which renaming or moving the class
 * leaves unchanged.
 */
package com.example.myapplication.feature.settings;

public final class SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    public static String lazyClassKeyName = "com.example.myapplication.feature.settings.SettingsViewModel";
    static SettingsViewModel keepFieldType;
}
