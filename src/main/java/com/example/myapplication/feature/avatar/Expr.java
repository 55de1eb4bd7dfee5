/*
 * Lists seven avatar expressions. getEntries returns them as a list fixed in declaration order.
 */
package com.example.myapplication.feature.avatar;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum Expr {
    IDLE,
    LISTEN,
    THINK,
    TALK,
    HAPPY,
    SLEEPY,
    SAD;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
