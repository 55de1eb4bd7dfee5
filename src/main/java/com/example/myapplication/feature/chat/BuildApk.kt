/*
 * Starts a server-side app build for a message, shows a progress action on it, then waits on
 * polling; any failure other than cancellation ends in a toast.
 */
package com.example.myapplication.feature.chat

import android.widget.Toast
import com.example.myapplication.brand.tr
import com.example.myapplication.data.db.Message
import com.example.myapplication.data.db.ToolAction
import java.util.concurrent.CancellationException

private suspend fun ChatViewModel.buildApk(message: Message) {
    try {
        val build = api.startApk(message.text)
        Toast.makeText(context, tr("Building your app… about 3–5 minutes"), Toast.LENGTH_LONG)
            .show()
        updateActions(message) {
            // Drops any earlier build action first, so a message keeps only one.
            it.filterNot { a -> a.type == "build" } + ToolAction(
                "build",
                "Building ${build.appName}…",
                "About 3–5 minutes. You can keep chatting.",
                build.id,
            )
        }
        pollApk(message, build.id, build.appName)
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine still stops instead of showing an error toast.
        throw e
    } catch (e: Exception) {
        Toast.makeText(
            context,
            e.message ?: tr("The app could not be built"),
            Toast.LENGTH_LONG,
        ).show()
    }
}
