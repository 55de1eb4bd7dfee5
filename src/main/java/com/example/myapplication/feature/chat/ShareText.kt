/*
 * Copies text to the clipboard and shares it as plain text, and names a source page's host and
 * favicon (from the original message views).
 */
package com.example.myapplication.feature.chat

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.example.myapplication.brand.tr
import java.net.URI

/**
 * The clip is replaced as plain text and then confirmed with a short translated toast. The cast
 * assumes the context returns a ClipboardManager for this service.
 */
fun copy(context: Context, text: String) {
    val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    cm.setPrimaryClip(ClipData.newPlainText("Zolai GPT", text))
    Toast.makeText(context, tr("Copied"), Toast.LENGTH_SHORT).show()
}

/**
 * This builds a 64px favicon request to Google's public favicon service for the page's host,
 * falling back as hostOf does.
 */
internal fun faviconOf(url: String): String =
    "https://www.google.com/s2/favicons?sz=64&domain=${hostOf(url)}"

internal fun hostOf(url: String): String =
    runCatching { URI(url).host.orEmpty().removePrefix("www.") }
        .getOrDefault("")
        .ifBlank {
            url.take(40)
        }

/**
 * The text is sent as a plain-text ACTION_SEND, so any app that accepts shared text can take it.
 */
fun share(context: Context, text: String) {
    val intent = Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_TEXT, text)
    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an Activity. Wrapping
    // the intent in a chooser asks the user for a target every time instead of using a default.
    context.startActivity(Intent.createChooser(intent, "Share").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
