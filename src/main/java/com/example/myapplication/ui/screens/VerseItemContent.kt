/*
 * Renders one Bible verse as a card row: a bordered label badge and the verse text on the left,
 * and optional favorite and bookmark icons on the right. The caller passes the colour scheme, and
 * the verse's own flags decide which icons appear; nothing here changes any state.
 */
package com.example.myapplication.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.material.icons.filled.Star
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.myapplication.data.bible.BibleVerse

/**
 * Stateless: the output depends only on the verse fields and the scheme passed in.
 */
@Composable
internal fun VerseContent(scheme: androidx.compose.material3.ColorScheme, verse: BibleVerse) {
    Column(modifier = Modifier.padding(14.dp), verticalArrangement = Arrangement.Top) {
        // SpaceBetween pushes the icon row to the far end, and Top alignment keeps the badge level
        // with the first line of wrapped verse text.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
            // weight(1f) gives the label and text all the width left after the icon row, so long
            // verses wrap instead of pushing the icons off screen.
            Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.Top) {
                // Modifier order matters: the first padding spaces the badge from the text, clip
                // and background fill the rounded shape, the border uses the same 6dp corners, and
                // the last padding insets the label inside it.
                Box(modifier = Modifier
                    .padding(top = 2.dp, end = 10.dp)
                    .clip(RoundedCornerShape(6.dp)).background(scheme.surfaceVariant)
                    .border(1.dp, scheme.onSurface.copy(alpha = 0.4f), RoundedCornerShape(6.dp))
                    .padding(horizontal = 6.dp, vertical = 2.dp), contentAlignment = Alignment.TopStart) {
                    Text(verse.verseLabel, fontSize = 12.sp, fontWeight = FontWeight.Bold, color = scheme.onSurface)
                }
                // Colour comes from MaterialTheme rather than the scheme parameter, at 92%
                // opacity; the 24sp line height keeps wrapped lines evenly spaced.
                Text(verse.verseText, fontSize = 16.sp, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.92f), lineHeight = 24.sp)
            }
            // Holds zero, one or two icons; with neither flag set it takes up only its 6dp start
            // padding.
            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(start = 6.dp)) {
                if (verse.isFavorite) {
                    Icon(Icons.Filled.Star, "Favorite", modifier = Modifier.size(16.dp), tint = scheme.onSurface)
                }
                if (verse.isBookmarked) {
                    // The spacer sits inside the bookmark branch, so a lone bookmark also gets 4dp
                    // on its leading side.
                    Spacer(Modifier.width(4.dp))
                    Icon(Icons.Filled.Bookmark, "Bookmarked", modifier = Modifier.size(16.dp), tint = scheme.onSurfaceVariant)
                }
            }
        }
    }
}
