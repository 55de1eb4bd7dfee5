/*
 * Holds one process-wide backdrop image for the live feature, which stays null until set. The
 * volatile field makes a set on one thread visible to reads on other threads. (Kotlin form of the
 * decompiled LiveBackdrop.java.)
 */
package com.example.myapplication.feature.live

import androidx.compose.ui.graphics.ImageBitmap

object LiveBackdrop {
    @Volatile var image: ImageBitmap? = null
}
