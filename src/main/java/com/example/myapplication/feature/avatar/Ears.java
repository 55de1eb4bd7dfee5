/*
 * Lists eight ear options, starting with NONE. getEntries returns them once, in declaration order.
 */
package com.example.myapplication.feature.avatar;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum Ears {
    NONE,
    ROUND,
    BUNNY,
    CAT,
    SPROUT,
    ANTENNA,
    HORNS,
    PUFFS;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
