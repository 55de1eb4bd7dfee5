/*
 * Declares five translation route constants, EXACT_REFERENCE through FALLBACK. getEntries returns
 * them in this declaration order from a list built once.
 */
package com.example.myapplication.data.models;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum TranslationRoute {
    EXACT_REFERENCE,
    TERMINOLOGY_MATCH,
    CORPUS_MATCH,
    AI_TRANSLATION,
    FALLBACK,
    ;
    private static final EnumEntries<TranslationRoute> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private TranslationRoute() {}
    public static EnumEntries<TranslationRoute> getEntries() {
        return $ENTRIES;
    }
}
