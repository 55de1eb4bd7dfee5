/*
 * Holds composable lambdas that each show one translated text label, built once in this object so
 * screens can pass the same instance as a placeholder or button content.
 */
package com.example.myapplication.feature.offline

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.example.myapplication.brand.tr

object ComposableSingletonsOfflineScreen {
    internal val askAnythingPlaceholder: @Composable () -> Unit = {
        Text(
            text = tr("Ask anything")
        )
    }

    /**
     * The RowScope receiver lets these labels fill slots that expect row content, such as a button
     * body; the label itself never uses the scope.
     */
    internal val sendLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = tr("Send")
        )
    }

    internal val cancelLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = tr("Cancel")
        )
    }

    internal val newChatLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = tr("New chat")
        )
    }

    internal val downloadLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = tr("Download")
        )
    }

    internal val deleteModelLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = tr("Delete the offline model"),
            color = MaterialTheme.colorScheme.error
        )
    }
}
