/*
 * Three authentication modes, exposed in declaration order through an EnumEntries list.
 */
package com.example.myapplication.auth;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum AuthMode {
    LOGIN,
    SIGN_UP,
    FORGOT_PASSWORD;

    /**
     * Built once from values(), so every getEntries call returns the same list.
     */
    private static final EnumEntries<AuthMode> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AuthMode> getEntries() {
        return entries;
    }
}
