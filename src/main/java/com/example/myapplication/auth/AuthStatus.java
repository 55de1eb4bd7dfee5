/*
 * Four authentication states, with CHECKING first, exposed through a single EnumEntries list built
 * from values().
 */
package com.example.myapplication.auth;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum AuthStatus {
    CHECKING,
    AUTHENTICATED,
    UNAUTHENTICATED,
    NEEDS_VERIFICATION;

    private static final EnumEntries<AuthStatus> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AuthStatus> getEntries() {
        return entries;
    }
}
