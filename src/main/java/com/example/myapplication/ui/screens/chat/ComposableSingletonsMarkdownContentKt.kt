/*
 * Holds one prebuilt composable lambda for the copy-code icon shown with markdown code.
 */
package com.example.myapplication.ui.screens.chat

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Shared composable lambdas of the markdown content. */
object `ComposableSingletons$MarkdownContentKt` {
    /**
     * Drawn at 15 dp with an explicit tint, so its colour stays fixed instead of following the
     * surrounding content colour.
     */
    internal val `lambda$2140913904`: @Composable () -> Unit = {
        Icon(
            Icons.Default.ContentCopy,
            contentDescription = "Copy code",
            modifier = Modifier.size(15.dp),
            tint = Color(0xFFA1A1AA)
        )
    }
}
