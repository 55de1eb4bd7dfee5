/*
 * Routes a MediaPlayer completion callback to one of two handlers, each given the shared boolean
 * state and the player that finished.
 */
package com.example.myapplication.feature.studio

import android.media.MediaPlayer
import androidx.compose.runtime.MutableState

/** Picks one of two completion handlers by [classId]. */
class PodcastScreenLambda14(private val classId: Int, private val booleanState: MutableState<Boolean>) : MediaPlayer.OnCompletionListener {
    /**
     * Any classId but 0 selects the close handler.
     */
    override fun onCompletion(player: MediaPlayer) = when (classId) {
        0 -> podcastScreenCompletedOpen(booleanState, player)
        else -> podcastScreenCompletedClose(booleanState, player)
    }
}
