/*
 * Defines fixed composable lambdas for the image-generation screen: two standalone text blocks and
 * a menu icon with an accessibility label.
 */
package com.example.myapplication.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

val describeImageText: @Composable () -> Unit = {
    Text("Describe the image")
}

val avoidOptionalText: @Composable () -> Unit = {
    Text("Avoid (optional)")
}

val imageMenuIcon: @Composable () -> Unit = {
    Icon(Icons.Default.Menu, "Open menu")
}
