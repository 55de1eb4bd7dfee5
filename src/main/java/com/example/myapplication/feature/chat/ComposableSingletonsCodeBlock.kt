/*
 * Keeps the code block's action icons as shared composable lambdas, so a caller passes one in as
 * icon content instead of building a new lambda each time. Preview, save, share and copy all tint
 * with CodeText, and the save, share and copy icons are fixed at 20 dp.
 */
package com.example.myapplication.feature.chat

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.contentCopy
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.share
import androidx.core.os.CancellationSignal
import androidx.core.os.UserManagerCompat

@Suppress("unused")
object ComposableSingletonsCodeBlock {
    val previewIcon: @Composable () -> Unit = {
        Icon(UserManagerCompat.getPlayArrow(), "Preview", tint = CodeText)
    }
    val saveAsFileIcon: @Composable () -> Unit = {
        Icon(UserManagerCompat.getFileDownload(), "Save as file", Modifier.size(20.dp), CodeText)
    }
    val shareCodeIcon: @Composable () -> Unit = {
        Icon(share, "Share code", Modifier.size(20.dp), CodeText)
    }
    val copyCodeIcon: @Composable () -> Unit = {
        Icon(contentCopy, "Copy code", Modifier.size(20.dp), CodeText)
    }
    /**
     * Only this icon is tinted white instead of CodeText.
     */
    val closePreviewIcon: @Composable () -> Unit = {
        Icon(CancellationSignal.getClose(), "Close preview", tint = Color.White)
    }
}
