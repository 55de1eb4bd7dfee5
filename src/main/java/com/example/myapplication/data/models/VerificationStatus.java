/*
 * Declares four verification status constants, VERIFIED through AI_GENERATED. getEntries returns
 * them in declaration order from a list built once.
 */
package com.example.myapplication.data.models;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum VerificationStatus {
    VERIFIED,
    UNVERIFIED,
    REVIEW_NEEDED,
    AI_GENERATED,
    ;
    private static final EnumEntries<VerificationStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private VerificationStatus() {}
    public static EnumEntries<VerificationStatus> getEntries() {
        return $ENTRIES;
    }
}
