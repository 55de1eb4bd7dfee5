/*
 * Wraps a single string in a no-argument callable that hands it back through a helper chosen by
 * the selector.
 */
package com.example.myapplication.feature.gems

import com.example.myapplication.feature.projects.ProjectsScreensKt
import kotlin.jvm.functions.Function0

/** Shared lambda class; [classId] selects which lambda body [invoke] runs. */
class GemEditorLambda17(
    private val s: String,
    private val classId: Int,
) : Function0<Any?> {
    /**
     * Selector 0 uses the gem editor helper, and every other value uses the projects helper.
     */
    override fun invoke(): Any? = when (classId) {
        0 -> GemEditorKt.provideText(s)
        else -> ProjectsScreensKt.provideText(s)
    }
}
