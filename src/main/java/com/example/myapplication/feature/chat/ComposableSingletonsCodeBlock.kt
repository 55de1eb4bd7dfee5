/*
 * Keeps the code block's action icons as shared composable lambdas, so a caller passes one in as
 * icon content instead of building a new lambda each time. Preview, save, share and copy all tint
 * with CodeText, and the save, share and copy icons are fixed at 20 dp.
 */
package com.example.myapplication.feature.chat

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.FileDownload
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Close
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Suppress("unused")
object ComposableSingletonsCodeBlock {
    val previewIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.PlayArrow, "Preview", tint = CodeText)
    }
    val saveAsFileIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.FileDownload, "Save as file", Modifier.size(20.dp), CodeText)
    }
    val shareCodeIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.Share, "Share code", Modifier.size(20.dp), CodeText)
    }
    val copyCodeIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.ContentCopy, "Copy code", Modifier.size(20.dp), CodeText)
    }
    /**
     * Only this icon is tinted white instead of CodeText.
     */
    val closePreviewIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.Close, "Close preview", tint = Color.White)
    }
}
