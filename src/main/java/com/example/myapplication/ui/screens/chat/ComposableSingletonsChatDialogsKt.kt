/*
 * Holds fixed composable lambdas for the chat dialogs: a close icon and the text labels Save,
 * Cancel, Session Title, Delete and a second Cancel. Because they live in an object, each lambda
 * is built once and the same instance is reused on every use.
 */
package com.example.myapplication.ui.screens.chat

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Shared composable lambdas of the chat dialogs. */
object `ComposableSingletons$ChatDialogsKt` {
    internal val `lambda$1165905428`: @Composable () -> Unit = {
        Icon(Icons.Filled.Close, contentDescription = "Close")
    }

    /**
     * The RowScope receiver lets these labels fill a Material3 button's content slot, which
     * expects RowScope content.
     */
    internal val `lambda$-323178477`: @Composable RowScope.() -> Unit = {
        Text("Save")
    }

    internal val `lambda$-261191518`: @Composable RowScope.() -> Unit = {
        Text("Cancel")
    }

    internal val `lambda$1760149698`: @Composable () -> Unit = {
        Text("Session Title")
    }

    internal val `lambda$-1485771842`: @Composable RowScope.() -> Unit = {
        Text("Delete")
    }

    internal val `lambda$-100350643`: @Composable RowScope.() -> Unit = {
        Text("Cancel")
    }
}
