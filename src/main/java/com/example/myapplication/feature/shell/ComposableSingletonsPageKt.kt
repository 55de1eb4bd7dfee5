package com.example.myapplication.feature.shell

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/** Shared row content for pages. */
object ComposableSingletonsPageKt {

    // Intentionally draws nothing.
    internal val emptyRowContent: @Composable RowScope.() -> Unit = {
    }
}
