/*
 * Draws a square project tile whose background and icon share one color. The background uses 14%
 * opacity with corner radius at 32% of the size, and the centered icon is 48% of the size. With
 * the default 52dp, the corners come to about 16.6dp and the icon to about 25dp.
 */
package com.example.myapplication.feature.projects

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Tile for a project: tinted rounded background with the project's icon. */
@Composable
fun ProjectTile(icon: String, color: Long, size: Dp = 52.dp) {
    // color is read as a packed ARGB Long. Its alpha applies to the icon tint, while the
    // background replaces it with 0.14.
    val tint = Color(color)
    Box(
        modifier = Modifier
            .size(size)
            .background(tint.copy(alpha = 0.14f), RoundedCornerShape(size * 0.32f)),
        contentAlignment = Alignment.Center,
    ) {
        // contentDescription is null, so accessibility services skip the icon.
        Icon(
            imageVector = ProjectIcons.icon(icon),
            contentDescription = null,
            modifier = Modifier.size(size * 0.48f),
            tint = tint,
        )
    }
}
