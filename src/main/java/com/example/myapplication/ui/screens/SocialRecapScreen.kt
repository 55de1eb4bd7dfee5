/*
 * Holds the fixed text and icon content of a social recap screen as private top-level composable
 * lambdas. Each lambda is built once and then reused as slot content. The ones typed RowScope.()
 * -> Unit fit the content slot of Material3 buttons, while the plain () -> Unit ones suit icon,
 * placeholder and label slots. None of them takes parameters or reads state, so each draws the
 * same thing on every call.
 */
package com.example.myapplication.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.OpenInNew
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

private val urlPlaceholder: @Composable () -> Unit = {
    Text(
        text = "https://...",
    )
}
private val pasteButtonLabel: @Composable RowScope.() -> Unit = {
    Text("Paste")
}
private val clearButtonLabel: @Composable RowScope.() -> Unit = {
    Text("Clear")
}
private val analyzeButtonLabel: @Composable RowScope.() -> Unit = {
    Text("Analyze & translate captions")
}
/**
 * These icons show no visible text, so their content descriptions are what screen readers
 * announce.
 */
private val dismissErrorIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.Close, contentDescription = "Dismiss error")
}
private val pasteTranscriptLabel: @Composable () -> Unit = {
    Text("Paste transcript...")
}
private val generateRecapLabel: @Composable RowScope.() -> Unit = {
    Text("Generate recap")
}
private val openSourceIcon: @Composable () -> Unit = {
    Icon(Icons.AutoMirrored.Filled.OpenInNew, contentDescription = "Open source")
}
private val copyRecapIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.ContentCopy, contentDescription = "Copy recap")
}
private val shareRecapIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.Share, contentDescription = "Share recap")
}
private val regenerateRecapIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.Refresh, contentDescription = "Regenerate recap")
}
