/*
 * Provides two composable button labels with a RowScope receiver, built once on this object: one
 * drawn in fixed white text, the other in the theme's default colour.
 */
package com.example.myapplication.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal object `ComposableSingletons$SocialMediaPreviewKt` {
    /**
     * White is fixed whatever the theme, so the background behind it must stay dark enough to
     * read.
     */
    internal val `lambda$_993063837`: @Composable RowScope.() -> Unit = {
        Text(
            text = "Open original source",
            color = Color.White,
        )
    }

    internal val `lambda$_96839415`: @Composable RowScope.() -> Unit = {
        Text(text = "Play media")
    }
}
