/*
 * Packs a long and a state holder into one callable object and, when it is called with no
 * arguments, forwards both to the helper that the stored selector picks.
 */
package com.example.myapplication.feature.gems

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import com.example.myapplication.feature.chat.ImageViewerKt
import com.example.myapplication.feature.projects.ProjectsScreensKt

/** Shared lambda class; [classId] selects which lambda body [invoke] runs. */
class GemEditorLambda15(
    private val p: Long,
    private val s: MutableState<*>,
    private val classId: Int,
) : () -> Any? {
    /**
     * A selector of 0 or 1 casts the state to MutableLongState first, so passing a plain
     * MutableState with those selectors throws ClassCastException; any other selector passes it
     * uncast.
     */
    override fun invoke(): Any? = when (classId) {
        0 -> GemEditorKt.setLongState(p, s as MutableLongState)
        1 -> ProjectsScreensKt.setLongState(p, s as MutableLongState)
        else -> ImageViewerKt.updateFromLong(p, s)
    }
}
