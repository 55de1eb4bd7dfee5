/*
 * Six visual styles, each storing a title-case label that getLabel returns. The entries list keeps
 * declaration order, from ASSISTANT to CHAT.
 */
package com.example.myapplication.data;

import kotlin.ResultKt;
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
    private static final EnumEntries<LiveStyle> entries = ResultKt.enumEntries(values());
    private final String label;

    LiveStyle(String str) {
        this.label = str;
    }

    public static EnumEntries<LiveStyle> getEntries() {
        return entries;
    }

    public final String getLabel() {
        return this.label;
    }
}
