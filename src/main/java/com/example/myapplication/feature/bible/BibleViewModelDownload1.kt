/*
 * Downloads a Bible version: each book's USFM content is imported into the repository with its
 * series and book group. On success the version is marked downloaded and optionally opened. On
 * failure the error message is shown. Its progress entry is always cleared at the end.
 */
package com.example.myapplication.feature.bible

import android.util.Log
import com.example.myapplication.data.bible.DownloadedBibles
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun BibleViewModel.download(id: String, andRead: Boolean, v: DownloadedBibles.Version) {
    try {
        // Book codes come from the loaded books, or from the repository when none are loaded yet.
        val codes = _books.value.map { it.bookCode }.ifEmpty {
            io { repo.getAllBooks().map { it.bookCode } }
        }
        withContext(Dispatchers.IO) {
            dl.downloadAll(codes) { root, usfms ->
                codes.forEach { code ->
                    val html = usfms[code] ?: return@forEach
                    repo.importUsfm(root, code, html)
                    dl.serieses(code)[root]?.let { repo.setSeries(root, it) }
                    // The group falls back to the same book's group in the Dhivehi version, then
                    // to the inherent group.
                    val group = dl.bookGroup(code, root)
                        ?: repo.getVersionBookGroup(DHIVEHI_VERSION_ID, code)
                        ?: BIBLE_INHERENT_GROUP
                    repo.setVersionBookGroup(root, code, group)
                }
            }
        }
        // Mark the version as downloaded.
        _downloaded.value = _downloaded.value + id
        if (andRead) read(id)
    } catch (e: CancellationException) {
        // Rethrown so coroutine cancellation propagates instead of being reported as a download
        // error.
        throw e
    } catch (e: Exception) {
        Log.e("Bible", "download ${v.id} failed", e)
        // Surface the real cause instead of a generic "failed".
        downloadError.value = "${v.abbreviation}: " + (e.message ?: "download failed")
    } finally {
        // Runs after success, failure and cancellation alike.
        _progress.value = _progress.value - id
    }
}
