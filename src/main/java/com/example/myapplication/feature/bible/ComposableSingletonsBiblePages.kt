/*
 * Holds two stored composable lambdas that each draw a Close icon in the muted text colour, for
 * remove and delete controls.
 */
package com.example.myapplication.feature.bible

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.tr

internal object ComposableSingletonsBiblePages {
    /**
     * Both icons use the same glyph and tint, and only the description differs; this one is a
     * fixed string.
     */
    val removeIcon: @Composable () -> Unit = {
        Icon(Icons.Default.Close, "Remove", tint = ZolaiColors.textMuted)
    }

    val deleteIcon: @Composable () -> Unit = {
        Icon(Icons.Default.Close, tr("Delete"), tint = ZolaiColors.textMuted)
    }
}
