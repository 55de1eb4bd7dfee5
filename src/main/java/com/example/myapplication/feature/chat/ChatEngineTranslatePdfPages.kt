/*
 * Reads a PDF's text through PdfPages.read, and its progress callback rewrites the caller's
 * message text with pages done and total, throttled by a shared timestamp.
 */
package com.example.myapplication.feature.chat

import com.example.myapplication.data.db.Message
import com.example.myapplication.document.PdfPages
import kotlin.jvm.internal.Ref

/** Read a PDF, updating the progress message at most every 700 ms. */
internal suspend fun ChatEngine.readPdfPages(
    path: String,
    lastShown: Ref.LongRef,
    message: Ref.ObjectRef<Message>,
): List<String> = PdfPages.read(context, path) { done, total ->
    val now = System.currentTimeMillis()
    // A lastShown of 0 lets the first callback update at once.
    if (now - lastShown.element > 700) {
        lastShown.element = now
        // The message is replaced with a copy, which callers read back through message.element.
        message.element = message.element.copy(
            text = "\uD83D\uDCC4 Reading the PDF… $done / " + "$total pages",
        )
    }
}
