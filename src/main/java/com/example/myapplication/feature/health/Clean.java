/*
 * Lists the five clean-up targets. ENTRIES is built once from values(), so getEntries() returns
 * the same object in declaration order.
 */
package com.example.myapplication.feature.health;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

/**
 * What the clean-up action can touch.
 */
enum Clean {
    CACHE,
    PICTURES,
    FILES,
    CHATS,
    RESET;

    private static final EnumEntries<Clean> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<Clean> getEntries() { return ENTRIES; }
}
