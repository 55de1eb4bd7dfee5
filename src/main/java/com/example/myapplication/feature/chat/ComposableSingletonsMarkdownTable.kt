/*
 * Provides the markdown table's copy and CSV export icons as fixed composable lambdas, both 18 dp
 * and tinted textMuted. Each content description comes from tr, so screen readers get the
 * translated action name.
 */
package com.example.myapplication.feature.chat

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FileDownload
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.tr

@Suppress("unused")
object ComposableSingletonsMarkdownTable {
    val copyTableIcon: @Composable () -> Unit = {
        val s = tr("Copy table")
        val textMuted = ZolaiColors.textMuted
        Icon(Icons.Filled.ContentCopy, s, Modifier.size(18.dp), textMuted)
    }
    /**
     * Reuses the same download icon as the code block's save action.
     */
    val exportCsvIcon: @Composable () -> Unit = {
        val s = tr("Export as CSV")
        val textMuted = ZolaiColors.textMuted
        Icon(Icons.Filled.FileDownload, s, Modifier.size(18.dp), textMuted)
    }
}
