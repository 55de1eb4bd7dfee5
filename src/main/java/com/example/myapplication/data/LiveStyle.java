/*
 * Six visual styles, each storing a title-case label that getLabel returns. The entries list keeps
 * declaration order, from ASSISTANT to CHAT.
 */
package com.example.myapplication.data;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

/** Live voice/video visual style. */
public enum LiveStyle {
    ASSISTANT("Assistant"),
    FLAME("Flame"),
    PET("Pet"),
    ORB("Orb"),
    GLOW("Glow"),
    CHAT("Chat");

    /**
     * Built once from values(), so the same list backs every getEntries call.
     */
    private static final EnumEntries<LiveStyle> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String label;

    LiveStyle(String label) {
        this.label = label;
    }

    public static EnumEntries<LiveStyle> getEntries() {
        return $ENTRIES;
    }

    public final String getLabel() {
        return this.label;
    }
}
