/*
 * Defines fixed composable lambdas for the research screen: a copy icon with an accessibility
 * label, and a prompt text block.
 */
package com.example.myapplication.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

val copyOverviewIcon: @Composable () -> Unit = {
    Icon(Icons.Default.ContentCopy, "Copy overview")
}

val researchTitleText: @Composable () -> Unit = {
    Text("What would you like to explore?")
}
