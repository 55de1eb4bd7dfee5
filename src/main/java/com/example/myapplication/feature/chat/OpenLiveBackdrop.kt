/*
 * Captures the backdrop layer as an image, stores it in LiveBackdrop, then calls onLive.
 */
package com.example.myapplication.feature.chat

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.layer.GraphicsLayer
import com.example.myapplication.feature.live.LiveBackdrop

internal suspend fun openLiveBackdrop(onLive: () -> Unit, backdrop: GraphicsLayer) {
    // A failed capture leaves the live screen without a backdrop image.
    val image: ImageBitmap? = runCatching { backdrop.toImageBitmap() }.getOrNull()
    // Set before onLive runs. A null overwrites any earlier image.
    LiveBackdrop.image = image
    onLive()
}
