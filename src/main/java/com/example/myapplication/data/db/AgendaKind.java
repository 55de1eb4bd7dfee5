/*
 * Two agenda kinds with EVENT first, exposed through an EnumEntries list built once from values().
 */
package com.example.myapplication.data.db;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

/** Kind of agenda item: an event or a task. */
public enum AgendaKind {
    EVENT,
    TASK;

    private static final EnumEntries<AgendaKind> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AgendaKind> getEntries() {
        return $ENTRIES;
    }
}
