/*
 * Provides copy and share icons for a writing screen as reusable private lambdas, both tinted with
 * the theme's warmGraySecondary rather than the ambient content color.
 */
package com.example.myapplication.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

import com.example.myapplication.ui.theme.warmGraySecondary

private val copyIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.ContentCopy, "Copy", tint = warmGraySecondary)
}
private val shareIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.Share, "Share", tint = warmGraySecondary)
}
