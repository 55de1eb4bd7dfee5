/*
 * Three message states, with DONE first, exposed through an EnumEntries list built from values().
 */
package com.example.myapplication.data.db;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum MessageStatus {
    DONE,
    STREAMING,
    ERROR;

    private static final EnumEntries<MessageStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<MessageStatus> getEntries() {
        return $ENTRIES;
    }
}
