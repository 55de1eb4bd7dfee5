/*
 * Shows a small spinner for the one list row whose turn is currently speaking, and a listen icon
 * for every other row.
 */
package com.example.myapplication.feature.studio

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.example.myapplication.brand.tr

@Composable
private fun SpeakingIndicator(
    index: Int,
    pair: Pair<*, *>,
    speakingState: State<Int?>,
) {
    // speakingState holds the index of the speaking turn, or null. With value 2, row 2 shows the
    // spinner and rows 0, 1 and 3 show the icon. A null value matches no row, so every row shows
    // the icon.
    if (speakingState.value == index) {
        // The spinner color is pair.first cast to Color, and any other type there throws
        // ClassCastException.
        CircularProgressIndicator(
            modifier = Modifier.size(16.dp),
            color = pair.first as Color,
            strokeWidth = 2.dp,
        )
    } else {
        Icon(
            imageVector = Icons.Filled.VolumeUp,
            contentDescription = tr("Listen"),
            modifier = Modifier.size(18.dp),
        )
    }
}
