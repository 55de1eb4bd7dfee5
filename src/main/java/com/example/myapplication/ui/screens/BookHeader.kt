/*
 * Draws a two-line header for a Bible book: a formatted title and a dimmed subtitle that gives the
 * English name and chapter count.
 */
package com.example.myapplication.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.myapplication.data.bible.BibleBook
import com.example.myapplication.data.bible.formatBibleReference

@Composable
private fun BookHeader(book: BibleBook) {
    Column(modifier = Modifier.padding(10.dp)) {
        // The title goes through formatBibleReference with 0 as the second argument, rather than
        // showing the raw name.
        Text(formatBibleReference(book.name, 0), fontSize = 14.sp, fontWeight = FontWeight.SemiBold, color = MaterialTheme.colorScheme.onSurface)
        Text("${book.englishName} • ${book.chapterCount} Chapters", fontSize = 11.sp, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f))
    }
}
