/*
 * Lists six avatar moods. getEntries returns them as a list built once from values(), in
 * declaration order.
 */
package com.example.myapplication.feature.avatar;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum AvatarMood {
    IDLE,
    LISTENING,
    THINKING,
    SPEAKING,
    HAPPY,
    PAUSED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
