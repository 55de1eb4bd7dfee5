/*
 * Holds the name, description, URL and icon shown for one social link.
 */
package com.example.myapplication.ui.components

import androidx.compose.ui.graphics.vector.ImageVector

data class SocialLinkItem(
    val name: String,
    val description: String,
    val url: String,
    val icon: ImageVector,
)
