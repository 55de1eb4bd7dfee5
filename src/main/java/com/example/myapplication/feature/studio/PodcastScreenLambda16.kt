/*
 * Wraps one of two seek handlers as a no-argument action over a nullable player state and two
 * integer states.
 */
package com.example.myapplication.feature.studio

import android.media.MediaPlayer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function0

/** Picks one of two seek actions by [classId]. */
class PodcastScreenLambda16(
    private val playerState: MutableState<MediaPlayer?>,
    private val firstIntState: MutableIntState,
    private val secondIntState: MutableIntState,
    private val classId: Int,
) : Function0<Unit> {
    override fun invoke() {
        return when (classId) {
            // Handlers take the int states first and the player state last, the reverse of field
            // order; any classId but 0 seeks back.
            0 -> podcastScreenSeekForward(firstIntState, secondIntState, playerState)
            else -> podcastScreenSeekBack(firstIntState, secondIntState, playerState)
        }
    }
}
