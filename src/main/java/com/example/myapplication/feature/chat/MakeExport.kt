/*
 * Returns the named, typed bytes of an export; every path ends in a LocalExport.Made or an
 * exception.
 */
package com.example.myapplication.feature.chat

import android.util.Base64
import android.util.Log
import com.example.myapplication.brand.tr
import com.example.myapplication.data.db.Message
import com.example.myapplication.data.net.ApiException
import java.util.concurrent.CancellationException

/**
 * Makes the export file on the phone when [local] is set, otherwise on the server. If the
 * server fails, a CSV (for xlsx) or PDF is made on the phone instead.
 */
internal suspend fun ChatViewModel.makeExport(
    message: Message,
    local: Boolean,
    format: String,
    title: String,
): LocalExport.Made {
    if (local) {
        // A null result from local making means this format can't hold the content, reported as an
        // API error.
        return LocalExport.make(message.text, format, title)
            ?: throw ApiException(tr("There is nothing to save in this format"))
    }
    return try {
        val file = api.export(message.text, format, title)
        LocalExport.Made(file.name, file.mime, Base64.decode(file.data, Base64.DEFAULT))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Log.w("ChatViewModel", "server export failed, making it on the phone", e)
        // Any format other than xlsx falls back to PDF; if the fallback also yields nothing, the
        // original server error is rethrown.
        LocalExport.make(message.text, if (format == "xlsx") "csv" else "pdf", title) ?: throw e
    }
}
