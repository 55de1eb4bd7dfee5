package com.example.myapplication.feature.avatar

import androidx.compose.ui.geometry.Offset

/**
 * A hand's resolved pose: where the paw sits, its size [r], and whether it draws in
 * front of the body.
 */
internal data class Hand(val at: Offset, val r: Float, val front: Boolean)
