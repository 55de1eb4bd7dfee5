/*
 * Runs a double-tap loop that switches the caller's scale and offset states between two zoom
 * levels.
 */
package com.example.myapplication.feature.chat

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.detectImageViewerZoom(
  scale: MutableFloatState,
  offset: MutableState<Offset>,
) = detectTapGestures(onDoubleTap = {
  // Double tap toggles between fit and 2.5x zoom; zooming out also recentres.
  if (scale.floatValue > 1.0f) {
    // Any scale above 1 counts as zoomed, so 1.3 resets to 1, while 0.8 jumps to 2.5.
    scale.floatValue = 1.0f
    offset.value = Offset.Zero
  } else {
    scale.floatValue = 2.5f
  }
})
