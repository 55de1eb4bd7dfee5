/*
 * Keeps two fixed composable lambdas for a search field, a search glyph and a clear glyph. Each is
 * a val on an object, so it is built once and the same instance is handed out on every access.
 */
package com.example.myapplication.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object `ComposableSingletons$PremiumBlueComponentsKt` {
    /**
     * Null description: screen readers treat this magnifier as decoration.
     */
    internal val `lambda$_2088515908`: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Search,
            contentDescription = null,
        )
    }

    /**
     * Unlike the search glyph, this one is labelled "Clear search", so it can be announced when it
     * is used on its own as a tappable control.
     */
    internal val `lambda$_631506973`: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = "Clear search",
        )
    }
}
