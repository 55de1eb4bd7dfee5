package com.example.myapplication.feature.tools

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Article
import androidx.compose.material.icons.filled.Code
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.GridOn
import androidx.compose.material.icons.filled.PictureAsPdf
import androidx.compose.material.icons.filled.Slideshow
import androidx.compose.material.icons.filled.Subtitles
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/** An icon and tint for an attached file, chosen by its extension. Unknown files use Description. */
fun docIcon(path: String): Pair<ImageVector, Color> = when (Docs.ext(path)) {
    "pdf" -> Icons.Filled.PictureAsPdf to Color(0xFFE5484D)
    "srt", "vtt" -> Icons.Filled.Subtitles to Color(0xFF8E5BD8)
    "docx" -> Icons.Filled.Article to Color(0xFF2F6FEB)
    "xlsx", "csv" -> Icons.Filled.GridOn to Color(0xFF1E9E5A)
    "pptx" -> Icons.Filled.Slideshow to Color(0xFFE8710A)
    "py", "js", "ts", "java", "kt", "html", "css", "json", "xml", "md" -> Icons.Filled.Code to Color(0xFF7A7F87)
    else -> Icons.Filled.Description to Color(0xFF7A7F87)
}
