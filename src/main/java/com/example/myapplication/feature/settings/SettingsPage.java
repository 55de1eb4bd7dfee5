/*
 * Lists the settings pages in a fixed order, each carrying a display title; declaration order sets
 * each constant's ordinal and the order of getEntries.
 */
package com.example.myapplication.feature.settings;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum SettingsPage {
    VOICE("Live voice"),
    LANGUAGE("Language"),
    THEME("Theme"),
    TEXT("Text size"),
    APPS("Apps"),
    AGENDA("Calendar & tasks"),
    SAVED("Saved info"),
    PROFILE("Edit profile");

    /**
     * Built once from values(), so getEntries returns one shared list rather than a fresh array on
     * each call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String title;

    public static EnumEntries<SettingsPage> getEntries() {
        return $ENTRIES;
    }

    private SettingsPage(String title) {
        this.title = title;
    }

    public final String getTitle() {
        return this.title;
    }
}
