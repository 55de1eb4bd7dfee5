/*
 * The files are deleted first inside model.io. The id is removed from the downloaded state only
 * after that call returns, and the switch to TB77 is checked last.
 */
package com.example.myapplication.feature.bible

import com.example.myapplication.data.bible.DownloadedBibles

// Deletes a downloaded version; if it was being read, switches back to TB77.
class BibleViewModelDeleteVersion(model: BibleViewModel, id: String) {
    private val model = model

    private val id = id

    suspend fun perform() {
        model.io { deleteDownload(model = this.model, id = this.id) }
        model._downloaded.value = model._downloaded.value - id
        // Reading another version is left untouched.
        if (model._readingId.value == id) model.read("TB77")
    }

    companion object {
        private fun deleteDownload(model: BibleViewModel, id: String) {
            DownloadedBibles.delete(model.context, id)
        }
    }
}
