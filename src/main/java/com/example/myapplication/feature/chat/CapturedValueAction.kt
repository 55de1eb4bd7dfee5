/*
 * Holds one untyped value as a no-argument callback and casts it to whatever the chosen helper
 * takes.
 */
package com.example.myapplication.feature.chat

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.snapshots.SnapshotStateList

// Several single-value callbacks share this class; [classId] picks the one to run.
internal class CapturedValueAction(
    private val value: Any?,
    private val classId: Int,
) : () -> Unit {
    /**
     * A mismatched value throws ClassCastException when invoked, not when the object is built.
     */
    override fun invoke(): Unit = when (classId) {
        0 -> undoLastStroke(value as SnapshotStateList<*>)
        1 -> onHomeItemClick(value as String)
        else -> resetZoom(value as MutableFloatState)
    }
}
