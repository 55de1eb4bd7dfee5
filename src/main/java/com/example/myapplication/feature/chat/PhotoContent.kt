/*
 * Draws one photo grid cell per index by reading the path half of the pair at that index and
 * loading that file as a cropped square image with rounded corners. Only the path reaches the
 * onImage callback, so callers get back the same file path the cell displays.
 */
package com.example.myapplication.feature.chat

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.example.myapplication.data.db.Message
import java.io.File

internal class PhotoContent(
    private val items: List<Pair<String, Message>>,
    private val onImage: (String) -> Unit
) {
    // Square, rounded thumbnail of the photo at the given path; tapping it hands the path on.
    @Composable
    fun LazyGridItemScope.Content(index: Int) {
        // The message half is dropped by the underscore, and an index outside items throws before
        // anything is drawn.
        val (path, _) = items[index]
        AsyncImage(
            model = File(path),
            contentDescription = "Photo",
            modifier = Modifier
                .aspectRatio(1f)
                .clip(RoundedCornerShape(16.dp))
                .clickable { onImage(path) },
            contentScale = ContentScale.Crop
        )
    }
}
