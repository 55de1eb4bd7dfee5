/*
 * Adapts captured values to the Compose restart shape (Composer?, Int), forwarding them with the
 * call-time composer and int to one of three functions.
 */
package com.example.myapplication.feature.chat

import androidx.compose.runtime.Composer
import com.example.myapplication.feature.projects.projectSectionRecompose

// Several recomposition callbacks share this class; [classId] picks the one to run.
internal class TitledContentRestart(
    private val text: String,
    private val function: () -> Unit,
    private val function1: (Composer?, Int) -> Unit,
    private val value: Int,
    private val value1: Int,
    private val classId: Int,
) : (Composer?, Int) -> Unit {
    /**
     * p0 and p1 go last in each call; any classId other than 0 or 1 selects
     * projectSectionRecompose.
     */
    override fun invoke(p0: Composer?, p1: Int): Unit = when (classId) {
        0 -> imageViewerFrameRecompose(text, function, function1, value, value1, p0, p1)
        1 -> imageViewerSheetRecompose(text, function, function1, value, value1, p0, p1)
        else -> projectSectionRecompose(text, function, function1, value, value1, p0, p1)
    }
}
