/*
 * Two ways to talk, exposed in declaration order through an EnumEntries list built from values().
 */
package com.example.myapplication.data;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum TalkMode {
    HANDS_FREE,
    PUSH_TO_TALK;

    private static final EnumEntries<TalkMode> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<TalkMode> getEntries() {
        return $ENTRIES;
    }
}
