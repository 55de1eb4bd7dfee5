/*
 * Defines four recap styles, each pairing a short display label with one instruction sentence.
 * getEntries exposes all four in declaration order, as a list built once from values() when the
 * class loads. Both strings are fixed per constant and set only through the private constructor.
 */
package com.example.myapplication.data.models;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum RecapStyle {
    QUICK("Quick", "Provide a 3-5 sentence concise overview."),
    STANDARD("Standard", "Provide a balanced overview with 3-7 key points and crucial details."),
    DETAILED("Detailed", "Provide a comprehensive explanation covering all main topics and details."),
    BULLET_POINTS("Bullet Points", "Provide only bullet points summarizing key information."),
    ;
    private static final EnumEntries<RecapStyle> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String displayName;
    private final String instruction;
    private RecapStyle(String displayName, String instruction) {
        this.displayName = displayName;
        this.instruction = instruction;
    }
    public static EnumEntries<RecapStyle> getEntries() {
        return $ENTRIES;
    }
    public final String getDisplayName() {
        return this.displayName;
    }
    /**
     * Returns this constant's fixed sentence. For example, QUICK yields the request for a 3-5
     * sentence concise overview.
     */
    public final String getInstruction() {
        return this.instruction;
    }
}
