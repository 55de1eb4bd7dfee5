/*
 * Three theme choices, each with a display label. SYSTEM comes first in the entries list.
 */
package com.example.myapplication.data;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum ThemeMode {
    SYSTEM("System"),
    LIGHT("Light"),
    DARK("Dark");

    private static final EnumEntries<ThemeMode> $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Human-readable name that getLabel returns; it matches the constant name in title case.
     */
    private final String label;

    ThemeMode(String label) {
        this.label = label;
    }

    public static EnumEntries<ThemeMode> getEntries() {
        return $ENTRIES;
    }

    public final String getLabel() {
        return this.label;
    }
}
