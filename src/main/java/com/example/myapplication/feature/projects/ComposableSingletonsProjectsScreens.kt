/*
 * Holds fixed composable lambdas for the project screens as single object properties, so each is
 * created once and reused. Lambdas with a LazyItemScope receiver go inside lazy lists, and those
 * with a RowScope receiver go inside button rows. The plain lambdas fill title, label and
 * placeholder slots. Every visible string passes through tr before Text displays it.
 */
package com.example.myapplication.feature.projects

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.tr

// Composable lambdas shared by the project screens.
object ComposableSingletonsProjectsScreens {

    /**
     * Draws nothing, for a slot that must still receive some composable.
     */
    val emptyContent: @Composable () -> Unit = { }

    /**
     * The padding sets the header apart from the list: 24dp at the start and top, but only 6dp
     * below.
     */
    val chatsHeader: @Composable (LazyItemScope.() -> Unit) = {
        Text(
            tr("Chats"),
            style = MaterialTheme.typography.titleSmall,
            color = ZolaiColors.textMuted,
            modifier = Modifier.padding(start = 24.dp, top = 24.dp, bottom = 6.dp),
        )
    }

    /**
     * The 24dp horizontal padding matches the header's 24dp start inset, so both texts line up.
     */
    val noChatsText: @Composable (LazyItemScope.() -> Unit) = {
        Text(
            tr("No chats yet"),
            color = ZolaiColors.textMuted,
            modifier = Modifier.padding(horizontal = 24.dp),
        )
    }

    val deleteProjectTitle: @Composable () -> Unit = { Text(tr("Delete project?")) }

    /**
     * The danger color marks this as the destructive choice.
     */
    val deleteButtonText: @Composable (RowScope.() -> Unit) = {
        Text(tr("Delete"), color = ZolaiColors.danger)
    }

    /**
     * The muted color keeps Cancel visually weaker than Delete.
     */
    val cancelButtonText: @Composable (RowScope.() -> Unit) = {
        Text(tr("Cancel"), color = ZolaiColors.textMuted)
    }

    val instructionsLabel: @Composable () -> Unit = { Text(tr("Instructions (optional)")) }

    val instructionsPlaceholder: @Composable () -> Unit = {
        Text(tr("e.g. Answer in Zomi. Keep answers short."))
    }
}
