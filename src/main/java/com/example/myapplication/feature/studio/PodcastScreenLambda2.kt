/*
 * Turns a float from a control into a volume or speed change on a nullable media player, sharing
 * two integer states between both paths.
 */
package com.example.myapplication.feature.studio

import android.media.MediaPlayer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function1

/** Picks one of two value handlers by [classId]; the constructor used decides which. */
class PodcastScreenLambda2 private constructor(
    private val firstIntState: MutableIntState,
    private val secondIntState: MutableIntState,
    private val playerState: MutableState<MediaPlayer?>,
    private val classId: Int,
) : Function1<Float, Unit> {
    /**
     * Fixes classId at 0, so invoke goes to the volume handler.
     */
    constructor(firstIntState: MutableIntState, secondIntState: MutableIntState, playerState: MutableState<MediaPlayer?>) :
        this(firstIntState, secondIntState, playerState, 0)
    /**
     * Fixes classId at 1, the speed handler; the player state sits second so this overload's
     * signature differs from the other one.
     */
    constructor(firstIntState: MutableIntState, playerState: MutableState<MediaPlayer?>, secondIntState: MutableIntState) : this(
        firstIntState,
        secondIntState,
        playerState,
        1
    )

    override fun invoke(value: Float) {
        return when (classId) {
            // Both handlers receive the two int states, then the player state, then the float.
            0 -> podcastScreenVolumeChanged(firstIntState, secondIntState, playerState, value)
            else -> podcastScreenSpeedChanged(firstIntState, secondIntState, playerState, value)
        }
    }
}
