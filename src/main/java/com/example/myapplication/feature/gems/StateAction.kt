/*
 * Wraps a numeric selector and one MutableState in a no-argument function object, so a single
 * class can stand in for many screens' callbacks. When the callback is invoked, it reads the id
 * and the state and passes the state to the top-level action function that the id selects. It
 * returns that function's result as Any?. The state is star-projected, so nothing here checks what
 * value type it holds; the selected action receives it exactly as it was given.
 */
package com.example.myapplication.feature.gems

import androidx.compose.runtime.MutableState

import com.example.myapplication.feature.composer.composerStateActionFirst
import com.example.myapplication.feature.composer.composerStateActionSecond
import com.example.myapplication.feature.composer.composerStateActionThird
import com.example.myapplication.feature.discover.studyLibraryStateActionFirst
import com.example.myapplication.feature.discover.studyLibraryStateActionSecond
import com.example.myapplication.feature.discover.studyLibraryStateActionThird
import com.example.myapplication.feature.library.libraryScreenStateAction
import com.example.myapplication.feature.more.privacyScreenStateActionFirst
import com.example.myapplication.feature.more.privacyScreenStateActionSecond
import com.example.myapplication.feature.more.privacyScreenStateActionThird
import com.example.myapplication.feature.more.privacyScreenStateActionFourth
import com.example.myapplication.feature.more.privacyScreenStateActionFifth
import com.example.myapplication.feature.more.privacyScreenStateActionSixth
import com.example.myapplication.feature.more.privacyScreenStateActionSeventh
import com.example.myapplication.feature.profile.editProfileStateActionFirst
import com.example.myapplication.feature.profile.editProfileStateActionSecond
import com.example.myapplication.feature.profile.editProfileStateActionThird
import com.example.myapplication.feature.profile.editProfileStateActionFourth
import com.example.myapplication.feature.profile.yourAvatarStateActionFirst
import com.example.myapplication.feature.profile.yourAvatarStateActionSecond
import com.example.myapplication.feature.profile.yourAvatarStateActionThird
import com.example.myapplication.feature.profile.yourAvatarStateActionFourth
import com.example.myapplication.feature.projects.projectsScreensStateActionFirst
import com.example.myapplication.feature.projects.projectsScreensStateActionSecond
import com.example.myapplication.feature.projects.projectsScreensStateActionThird
import com.example.myapplication.feature.projects.projectsScreensStateActionFourth
import com.example.myapplication.feature.projects.projectsScreensStateActionFifth

/** Shared no-argument callback over a single state; [id] selects which screen action runs. */
class StateAction(val id: Int, val state: MutableState<*>) : Function0<Any?> {

    /**
     * Each call re-reads both fields, so the same instance runs the same action against the same
     * state object every time. Any change comes only from whatever the action itself does to that
     * state.
     */
    override fun invoke(): Any? {
        val i = this.id
        val mutableState = this.state
        // Ids are grouped by screen, except that the gem editor has two ids that are not next to
        // each other: 0 selects its first action and 7 selects its second. For example, id 8 runs
        // the library screen action and ids 9 through 15 run privacy actions one through seven in
        // order.
        return when (i) {
            0 -> gemEditorStateActionFirst(mutableState)
            1 -> composerStateActionFirst(mutableState)
            2 -> composerStateActionSecond(mutableState)
            3 -> composerStateActionThird(mutableState)
            4 -> studyLibraryStateActionFirst(mutableState)
            5 -> studyLibraryStateActionSecond(mutableState)
            6 -> studyLibraryStateActionThird(mutableState)
            7 -> gemEditorStateActionSecond(mutableState)
            8 -> libraryScreenStateAction(mutableState)
            9 -> privacyScreenStateActionFirst(mutableState)
            10 -> privacyScreenStateActionSecond(mutableState)
            11 -> privacyScreenStateActionThird(mutableState)
            12 -> privacyScreenStateActionFourth(mutableState)
            13 -> privacyScreenStateActionFifth(mutableState)
            14 -> privacyScreenStateActionSixth(mutableState)
            15 -> privacyScreenStateActionSeventh(mutableState)
            16 -> editProfileStateActionFirst(mutableState)
            17 -> editProfileStateActionSecond(mutableState)
            18 -> editProfileStateActionThird(mutableState)
            19 -> editProfileStateActionFourth(mutableState)
            20 -> yourAvatarStateActionFirst(mutableState)
            21 -> yourAvatarStateActionSecond(mutableState)
            22 -> yourAvatarStateActionThird(mutableState)
            23 -> yourAvatarStateActionFourth(mutableState)
            24 -> projectsScreensStateActionFirst(mutableState)
            25 -> projectsScreensStateActionSecond(mutableState)
            26 -> projectsScreensStateActionThird(mutableState)
            // Id 27 is the last id with its own branch. Every other value, such as 28, 100 or -1,
            // falls through to the fifth projects action, so an out-of-range id never throws here.
            27 -> projectsScreensStateActionFourth(mutableState)
            else -> projectsScreensStateActionFifth(mutableState)
        }
    }
}
