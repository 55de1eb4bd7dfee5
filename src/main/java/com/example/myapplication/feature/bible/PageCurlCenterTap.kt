/*
 * Suspends in the pointer input scope and calls onTapCenter for every tap, ignoring where the tap
 * lands.
 */
package com.example.myapplication.feature.bible

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

private suspend fun PointerInputScope.detectCenterTap(onTapCenter: () -> Unit) {
    detectTapGestures(onTap = { onTapCenter() })
}
