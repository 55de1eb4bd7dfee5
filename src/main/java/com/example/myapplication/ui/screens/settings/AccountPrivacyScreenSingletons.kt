/*
 * Holds the account privacy screen's fixed button labels and clear-history dialog text as
 * composable lambdas created once, so every read returns the same instance and a receiving slot
 * sees an unchanged parameter across recompositions.
 */
package com.example.myapplication.ui.screens.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

internal object AccountPrivacyScreenSingletons {
    val dismissLabel: @Composable RowScope.() -> Unit = {
        Text("Dismiss")
    }

    val clearAllLabel: @Composable RowScope.() -> Unit = {
        Text("Clear All")
    }

    val cancelLabel: @Composable RowScope.() -> Unit = {
        Text("Cancel")
    }

    /**
     * Unlike the labels above, this has no RowScope receiver, so it fits a plain title or text
     * slot rather than button content.
     */
    val clearHistoryDialogTitle: @Composable () -> Unit = {
        Text("Clear All Chat History?", fontWeight = FontWeight.Bold)
    }

    val clearHistoryDialogText: @Composable () -> Unit = {
        Text("This will permanently delete all stored local conversations and messages. This action cannot be undone.")
    }

    val clearHistoryButtonLabel: @Composable RowScope.() -> Unit = {
        Text("Clear All Chat History")
    }
}
