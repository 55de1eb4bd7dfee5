/*
 * Enumerates the live assistant's five states. ENTRIES is built once from values() and keeps
 * declaration order.
 */
package com.example.myapplication.feature.live;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

/**
 * States of the live assistant.
 */
public enum LiveStatus {
    LISTENING,
    THINKING,
    SPEAKING,
    PAUSED,
    IDLE;

    private static final EnumEntries<LiveStatus> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<LiveStatus> getEntries() { return ENTRIES; }
}
