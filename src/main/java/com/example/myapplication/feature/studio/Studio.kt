/*
 * Holds process-wide content for the Canvas and Podcast surfaces and signals through a shared flow
 * which one to open. Content is written before the signal, so a collector reads it after receiving
 * the name.
 */
package com.example.myapplication.feature.studio

import com.example.myapplication.data.db.Message
import kotlinx.coroutines.flow.MutableSharedFlow

object Studio {
    /** The text currently in the Canvas (empty until set). */
    var canvasText: String = ""

    /** The message currently in the Canvas. */
    var canvasMessage: Message? = null

    /** The text for the Podcast screen (empty until set via [openPodcast]). */
    var podcastSource: String = ""

    /** Emits "canvas" or "podcast" when a surface should open. */
    val open = MutableSharedFlow<String>(extraBufferCapacity = 4)

    /** Open the Canvas with the given text and message. */
    fun openCanvas(text: String, canvasMessage: Message?) {
        canvasText = text
        this.canvasMessage = canvasMessage
        // tryEmit does not suspend: the signal is lost if nobody is collecting, or if four
        // undelivered signals already fill the buffer.
        open.tryEmit("canvas")
    }

    /** Open the Podcast screen with the given source text. */
    fun openPodcast(text: String) {
        podcastSource = text
        open.tryEmit("podcast")
    }
}
