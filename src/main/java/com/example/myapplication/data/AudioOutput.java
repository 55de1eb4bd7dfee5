/*
 * Two audio output choices, each paired with a fixed display label.
 */
package com.example.myapplication.data;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum AudioOutput {
    AUTO("Speaker"),
    EARPIECE("Phone earpiece");

    private static final EnumEntries<AudioOutput> $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * The text shown for the choice, which differs from the constant name; AUTO reads as
     * "Speaker".
     */
    private final String label;

    AudioOutput(String label) {
        this.label = label;
    }

    public static EnumEntries<AudioOutput> getEntries() {
        return $ENTRIES;
    }

    public final String getLabel() {
        return this.label;
    }
}
