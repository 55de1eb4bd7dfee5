/*
 * Defines three avatar sizes. Each has a label and two integer measures, header and hero, which
 * both grow from SMALL to LARGE.
 */
package com.example.myapplication.feature.avatar;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum AvatarSize {
    SMALL("Small", 30, 96),
    MEDIUM("Medium", 36, 132),
    LARGE("Large", 42, 168);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int header;
    private final String label;
    private final int hero;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    /**
     * Arguments run label, header, hero, so SMALL gets header 30 and hero 96, not the reverse.
     */
    private AvatarSize(String label, int header, int hero) {
        this.label = label;
        this.header = header;
        this.hero = hero;
    }

    public final int getHeader() {
        return this.header;
    }

    public final int getHero() {
        return this.hero;
    }

    public final String getLabel() {
        return this.label;
    }
}
