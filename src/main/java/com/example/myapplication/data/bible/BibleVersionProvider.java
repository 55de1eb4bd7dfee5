/*
 * Contract for a Bible source: an asynchronous verse lookup by book, chapter and verse range, plus
 * its version metadata.
 */
package com.example.myapplication.data.bible;

import kotlin.coroutines.Continuation;

public interface BibleVersionProvider {
    Object getVerse(String book, String chapter, int startVerse, int endVerse, Continuation continuation);

    BibleVersion getVersion();
}
