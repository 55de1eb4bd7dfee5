/*
 * Bible source that always describes itself with fixed World English Bible metadata, in English
 * and public domain.
 */
package com.example.myapplication.data.bible;

import kotlin.coroutines.Continuation;

public final class WebBibleProvider implements BibleVersionProvider {
    public static final int $stable = 0;
    /**
     * Built once per provider instance. getVersion returns this same object on every call, with
     * the strings, "PARTIAL" and false passed in that order.
     */
    private final BibleVersion version = new BibleVersion("WEB", "WEB", "World English Bible", "English", "World English Bible (Public Domain)", "PARTIAL", false);

    @Override
    public Object getVerse(String bookCode, String bookName, int chapter, int verse, Continuation<? super BibleComparisonVerse> continuation) {
        return null;
    }

    @Override
    public BibleVersion getVersion() {
        return this.version;
    }
}
