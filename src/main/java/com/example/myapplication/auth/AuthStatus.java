/*
 * Four authentication states, with CHECKING first, exposed through a single EnumEntries list built
 * from values().
 */
package com.example.myapplication.auth;

import kotlin.ResultKt;
import kotlin.enums.EnumEntries;

public enum AuthStatus {
    CHECKING,
    AUTHENTICATED,
    UNAUTHENTICATED,
    NEEDS_VERIFICATION;

    private static final EnumEntries<AuthStatus> entries = ResultKt.enumEntries(values());

    public static EnumEntries<AuthStatus> getEntries() {
        return entries;
    }
}
