/*
 * Lists the two modes the Bible screen can show.
 */
package com.example.myapplication.ui.screens;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum BibleScreenMode {
    READER,
    COMPARE;

    /**
     * Built once from values(), so later reads share one list.
     */
    private static final EnumEntries<BibleScreenMode> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<BibleScreenMode> getEntries() {
        return ENTRIES;
    }
}
