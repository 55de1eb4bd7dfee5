/*
 * Stores ten fixed button labels as composable lambdas with a RowScope receiver. That is the shape
 * a Material3 Button content slot takes, so each can be passed straight in as a button's content.
 * The object builds every value once, so repeated reads return the same instance.
 */
package com.example.myapplication.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object `ComposableSingletons$SocialCaptionWorkspaceKt` {
    /**
     * The labels are hard-coded English literals, not string resources, so localising them means
     * editing these lines.
     */
    internal val `lambda$377739496`: @Composable RowScope.() -> Unit = { Text(text = "Choose video") }

    internal val `lambda$179848977`: @Composable RowScope.() -> Unit = { Text(text = "Import subtitles") }

    internal val `lambda$1592224166`: @Composable RowScope.() -> Unit = { Text(text = "Use social link") }

    internal val `lambda$1004944398`: @Composable RowScope.() -> Unit = { Text(text = "Auto captions from link") }

    internal val `lambda$153225804`: @Composable RowScope.() -> Unit = { Text(text = "Translate pasted text") }

    /**
     * Each Text uses only default styling, so its colour and typography come from the theme and
     * the button that hosts it.
     */
    internal val `lambda$_1230022385`: @Composable RowScope.() -> Unit = { Text(text = "Cancel") }

    internal val `lambda$_1382916209`: @Composable RowScope.() -> Unit = { Text(text = "Previous") }

    internal val `lambda$1568847800`: @Composable RowScope.() -> Unit = { Text(text = "Next") }

    internal val `lambda$_119068675`: @Composable RowScope.() -> Unit = { Text(text = "Copy") }

    /**
     * The label names a plain-text format for saving, so it stays accurate only while the save
     * action writes text.
     */
    internal val `lambda$_561546561`: @Composable RowScope.() -> Unit = { Text(text = "Save TXT") }
}
