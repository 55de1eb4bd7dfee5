/*
 * Contract for a Bible source: an asynchronous verse lookup by book code, book name, chapter and verse, plus
 * its version metadata.
 */
package com.example.myapplication.data.bible;

import kotlin.coroutines.Continuation;

public interface BibleVersionProvider {
    Object getVerse(String bookCode, String bookName, int chapter, int verse, Continuation<? super BibleComparisonVerse> continuation);

    BibleVersion getVersion();
}
