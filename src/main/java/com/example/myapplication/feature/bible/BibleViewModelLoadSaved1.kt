/*
 * Fetches bookmarks off the main thread and publishes them as saved state.
 */
package com.example.myapplication.feature.bible

/** Loads the bookmarks. */
private suspend fun BibleViewModel.loadSaved() {
    _saved.value = io { repo.getBookmarks() }
}
