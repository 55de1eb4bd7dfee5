/*
 * Holds fixed pieces of the workspace hub screen: button labels, a back icon, a new project button
 * face and three empty states for lazy lists. Each is an object property, so it is built once and
 * reused. The receiver type shows where a piece fits: RowScope for button contents, LazyItemScope
 * for list items and no receiver for plain slots.
 */
package com.example.myapplication.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Chat
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material.icons.filled.PushPin
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Shared labels, icons and empty states for the workspace hub screen.
 */
object `ComposableSingletons$WorkspaceHubScreenKt` {
    internal val `lambda$_143542215`: @Composable (RowScope.() -> Unit) = {
        Text("Create")
    }

    internal val `lambda$837412599`: @Composable (RowScope.() -> Unit) = {
        Text("Cancel")
    }

    internal val `lambda$1442418026`: @Composable (RowScope.() -> Unit) = {
        Text("Remove from project")
    }

    /**
     * This content shows only an icon, so its contentDescription is the only text that
     * accessibility services get for this back control.
     */
    internal val `lambda$1980548036`: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
    }

    /**
     * Empty-state list item that hands WorkspaceEmpty an icon, followed by a short message and
     * then a longer one.
     */
    internal val `lambda$_94060308`: @Composable (LazyItemScope.() -> Unit) = {
        WorkspaceEmpty(
            Icons.Filled.PushPin,
            "Nothing pinned yet",
            "Pin a chat from your chat history to find it here.",
        )
    }

    internal val `lambda$_218327787`: @Composable (LazyItemScope.() -> Unit) = {
        WorkspaceEmpty(
            Icons.AutoMirrored.Filled.Chat,
            "A fresh start",
            "Your conversations will appear here.",
        )
    }

    internal val `lambda$_461234192`: @Composable () -> Unit = {
        Text("Move to project")
    }

    // Intentionally renders nothing.
    internal val `lambda$315322021`: @Composable () -> Unit = {}

    /**
     * The icon has a null contentDescription because the text after it already names the action,
     * and the 8 dp spacer keeps the icon and text apart inside the row.
     */
    internal val `lambda$896416087`: @Composable (RowScope.() -> Unit) = {
        Icon(Icons.Filled.Add, contentDescription = null)
        Spacer(Modifier.width(8.dp))
        Text("New project")
    }

    /**
     * Same words without the icon or the row receiver, for slots that take a plain composable.
     */
    internal val `lambda$1615273810`: @Composable () -> Unit = {
        Text("New project")
    }

    internal val `lambda$1976219148`: @Composable (LazyItemScope.() -> Unit) = {
        WorkspaceEmpty(
            Icons.Filled.Folder,
            "A place for your ideas",
            "Create a project, then move conversations into it.",
        )
    }

    internal val `lambda$346979031`: @Composable () -> Unit = {
        Text("Project name")
    }

    internal val `lambda$138850007`: @Composable (RowScope.() -> Unit) = {
        Text("Close")
    }
}
