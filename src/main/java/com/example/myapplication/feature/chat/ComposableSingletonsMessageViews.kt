/*
 * Keeps two shared composables for message views: a close icon with a translated content
 * description, and a loading bar used as a lazy list item.
 */
package com.example.myapplication.feature.chat

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.tr

@Suppress("unused")
object ComposableSingletonsMessageViews {
    val closeIcon: @Composable () -> Unit = { Icon(Icons.Filled.Close, tr("Close"), tint = ZolaiColors.text) }
    /**
     * Spans the full width with 12 dp above and below. With no progress argument it runs as an
     * indeterminate bar, with its track in surfaceHigh.
     */
    val loadingIndicatorItem: @Composable LazyItemScope.() -> Unit = {
        LinearProgressIndicator(modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp), color = ZolaiColors.text, trackColor = ZolaiColors.surfaceHigh)
    }
}
