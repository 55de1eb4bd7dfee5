/*
 * Starts unpacking a downloaded bible version and writes each progress update into the view
 * model's progress map under the given id.
 */
package com.example.myapplication.feature.bible

import com.example.myapplication.data.bible.DownloadedBibles
import kotlinx.coroutines.flow.update

/**
 * Unpacks a downloaded bible, reporting its progress in the view model's progress map
 *
 * @param version
 * the version of the bible to unpack
 *
 * @param id
 * key under which the unpack progress is stored
 */
fun BibleViewModel.unpackBible(version: DownloadedBibles.Version, id: String) {
    // Each progress callback overwrites the entry for id, so the map keeps only the latest
    // progress for each id.
    DownloadedBibles.unpack(this.context, version) { progress ->
        _progress.update { it + (id to progress) }
    }
}
