/*
 * Runs a verse search in the view-model scope and publishes at most 80 matches for the trimmed
 * query into _results.
 */
package com.example.myapplication.feature.bible

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** [search] — verses by text, blank queries short-circuit to empty. */

internal fun BibleViewModel.search(query: String) {
    viewModelScope.launch {
        _results.value = if (query.isBlank()) emptyList() else io { repo.searchVerses(query.trim(), 80) }
    }
}
