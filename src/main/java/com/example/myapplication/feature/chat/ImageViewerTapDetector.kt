/*
 * Keeps a tap-detection loop running on the pointer scope until its coroutine is cancelled.
 */
package com.example.myapplication.feature.chat

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.detectImageViewerTaps() {
    // Taps are taken in without any action.
    detectTapGestures(onTap = { })
}
