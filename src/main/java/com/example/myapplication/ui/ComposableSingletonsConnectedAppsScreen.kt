/*
 * Holds fixed button contents for the connected apps screen, each a text label drawn inside a
 * button's row scope.
 */
package com.example.myapplication.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Shared button labels for the connected apps screen.
 */
object `ComposableSingletons$ConnectedAppsScreenKt` {
    /**
     * Being an object property, each label lambda is built once and the same instance is reused on
     * every recomposition.
     */
    internal val `lambda$1946241080`: @Composable (RowScope.() -> Unit) = {
        Text("Back")
    }

    internal val `lambda$1241391123`: @Composable (RowScope.() -> Unit) = {
        Text("Open Chat")
    }

    internal val `lambda$1074553610`: @Composable (RowScope.() -> Unit) = {
        Text("Open Documents")
    }
}
