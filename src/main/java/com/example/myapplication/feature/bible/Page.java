/*
 * getEntries returns the nine pages as a list built once from values(), in order from READER to
 * NEWS.
 */
package com.example.myapplication.feature.bible;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

/**
 * Pages shown inside the Bible screen.
 */
enum Page {
    READER,
    BOOKS,
    CHAPTERS,
    SEARCH,
    COMPARE,
    NOTE,
    SAVED,
    VERSIONS,
    NEWS;

    private static final EnumEntries<Page> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<Page> getEntries() {
        return $ENTRIES;
    }
}
