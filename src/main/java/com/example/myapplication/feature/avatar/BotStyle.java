/*
 * Offers two bot styles, each with a display label. getEntries returns both, built once in
 * declaration order.
 */
package com.example.myapplication.feature.avatar;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum BotStyle {
    ROBOT("Robot"),
    GLASS("Glass bubble");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String label;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    private BotStyle(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }
}
