/*
 * Packs six handlers into one no-argument action class; each takes a nullable media player state
 * and a boolean state. They come from this package and from the projects, components and settings
 * packages.
 */
package com.example.myapplication.feature.studio

import android.media.MediaPlayer
import androidx.compose.runtime.MutableState
import com.example.myapplication.feature.projects.projectsScreensSelect
import com.example.myapplication.ui.components.socialCaptionWorkspaceSelect
import com.example.myapplication.ui.screens.settings.profileSettingScreenSelect
import kotlin.jvm.functions.Function0

/** Picks one of six actions over two states by [classId]. */
class PodcastScreenLambda3(
    private val playerState: MutableState<MediaPlayer?>,
    private val flagState: MutableState<Boolean>,
    private val classId: Int,
) : Function0<Unit> {
    override fun invoke() {
        return when (classId) {
            // classId values 0 to 4 map to fixed handlers; any other value, negatives included,
            // falls to profileSettingScreenSelect.
            0 -> podcastScreenDismiss(playerState, flagState)
            1 -> projectsScreensSelect(playerState, flagState)
            2 -> interpreterScreenSelect(playerState, flagState)
            3 -> podcastScreenToggle(playerState, flagState)
            4 -> socialCaptionWorkspaceSelect(playerState, flagState)
            else -> profileSettingScreenSelect(playerState, flagState)
        }
    }
}
