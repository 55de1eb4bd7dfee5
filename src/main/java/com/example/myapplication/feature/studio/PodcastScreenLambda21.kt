/*
 * Binds a context and a file to one of four file actions, so the chosen action can later run with
 * no arguments.
 */
package com.example.myapplication.feature.studio

import android.content.Context
import java.io.File
import kotlin.jvm.functions.Function0

/** Picks one of four file actions by [classId]. */
class PodcastScreenLambda21(
    private val context: Context,
    private val file: File,
    private val classId: Int,
) : Function0<Unit> {
    override fun invoke() {
        return when (classId) {
            0 -> podcastScreenShareOpen(context, file)
            1 -> podcastScreenShareSave(context, file)
            // Any classId above 2 or below 0 runs studioScreensPreview.
            2 -> studioScreensExport(context, file)
            else -> studioScreensPreview(context, file)
        }
    }
}
