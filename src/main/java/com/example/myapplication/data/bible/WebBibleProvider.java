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
     * the strings, "PARTIAL", false, 64 and null passed in that order.
     */
    private final BibleVersion version = new BibleVersion("WEB", "WEB", "World English Bible", "English", "World English Bible (Public Domain)", "PARTIAL", false, 64, null);

    @Override
    public Object getVerse(String book, String chapter, int startVerse, int endVerse, Continuation continuation) {
        return null;
    }

    @Override
    public BibleVersion getVersion() {
        return this.version;
    }
}
