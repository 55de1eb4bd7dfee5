/*
 * Turns an untyped target, either a result launcher or an existing action, into a no-argument
 * action.
 */
package com.example.myapplication.feature.studio

import androidx.activity.compose.ManagedActivityResultLauncher
import kotlin.jvm.functions.Function0

/** Launches [target] as a result launcher or runs it as an action, by [classId]. */
class PodcastScreenLambda8(
    private val target: Any,
    private val classId: Int,
) : Function0<Unit> {
    override fun invoke() {
        return when (classId) {
            // A target of the wrong type fails with ClassCastException here, at invoke time, not
            // when the object is built.
            0 -> podcastScreenLaunch(target as ManagedActivityResultLauncher<*, *>)
            else -> studioScreensRun(target as Function0<Unit>)
        }
    }
}
