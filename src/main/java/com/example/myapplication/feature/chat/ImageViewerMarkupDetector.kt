/*
 * Turns drags into markup strokes: points collect in current while dragging, then go into strokes
 * with the color and pen values read at release.
 */
package com.example.myapplication.feature.chat

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * onDrag assigns a new list on each move rather than mutating one, so every point is a fresh state
 * write.
 */
internal suspend fun PointerInputScope.detectMarkupStrokes(
  current: MutableState<List<Offset>>,
  strokes: SnapshotStateList<Pair<Pair<Color, Float>, List<Offset>>>,
  color: MutableState<Color>,
  pen: MutableFloatState,
) = detectDragGestures(
  onDragStart = { current.value = listOf(it) },
  onDragEnd = {
    // A stroke needs at least two points to be kept.
    if (current.value.size > 1) {
      strokes.add(Pair(Pair(color.value, pen.floatValue), current.value))
    }
    current.value = emptyList()
  },
  onDrag = { change, _ -> current.value = current.value + change.position },
)
