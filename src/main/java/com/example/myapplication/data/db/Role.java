/*
 * Two message roles, USER and MODEL, exposed in declaration order through one EnumEntries list.
 */
package com.example.myapplication.data.db;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum Role {
    USER,
    MODEL;

    private static final EnumEntries<Role> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<Role> getEntries() {
        return $ENTRIES;
    }
}
