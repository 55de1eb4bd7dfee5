/*
 * Holds the same pair of search-field icons found elsewhere: an unlabelled search glyph and a
 * close glyph labelled "Clear search". Each is a single object-level value that is created once
 * and then reused.
 */
package com.example.myapplication.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object `ComposableSingletons$ZolaiComponentsKt` {
    internal val `lambda$_1518100200`: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Search,
            contentDescription = null,
        )
    }

    /**
     * This is the only labelled icon here, so it is the one a screen reader announces.
     */
    internal val `lambda$_1626366831`: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = "Clear search",
        )
    }
}
