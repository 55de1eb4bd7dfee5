/*
 * Starts a download of the given book codes for the version through DownloadedBibles. Each
 * progress fraction is reported into the view model under the id.
 */
package com.example.myapplication.feature.bible

import com.example.myapplication.data.bible.DownloadedBibles
import kotlinx.coroutines.flow.update

class BibleViewModelDownload(model: BibleViewModel, version: DownloadedBibles.Version, codes: List<String>, id: String) {
    private val model = model

    private val version = version

    private val codes = codes

    private val id = id

    fun perform() {
        DownloadedBibles.download(model.context, this.version, this.codes) { f -> updateProgress(this.model, this.id, f) }
    }

    companion object {
        private fun updateProgress(model: BibleViewModel, id: String, f: Float) {
            // Each callback assigns a new progress value built from the current one plus the id
            // and fraction pair, rather than changing it in place.
            model._progress.update { it + Pair(id, f) }
        }
    }
}
