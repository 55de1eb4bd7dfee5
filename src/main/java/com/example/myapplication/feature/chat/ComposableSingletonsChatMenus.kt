/*
 * Holds the rename and delete dialog pieces for the chat menu as fixed composable lambdas: button
 * labels, titles and a grid spacer. Each is built once and reused on every composition. Every
 * string passes through tr before it is shown, and the RowScope receivers let the labels serve
 * directly as button content.
 */
package com.example.myapplication.feature.chat

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.tr

@Suppress("unused")
object ComposableSingletonsChatMenus {
    val saveLabel: @Composable RowScope.() -> Unit = { Text(tr("Save"), color = ZolaiColors.text) }
    val cancelLabel: @Composable RowScope.() -> Unit = { Text(tr("Cancel"), color = ZolaiColors.textMuted) }
    val renameChatTitle: @Composable () -> Unit = { Text(tr("Rename chat")) }
    /**
     * Delete uses the danger color while both cancel labels use textMuted, so the destructive
     * choice stands out.
     */
    val deleteLabel: @Composable RowScope.() -> Unit = { Text(tr("Delete"), color = ZolaiColors.danger) }
    val deleteCancelLabel: @Composable RowScope.() -> Unit = { Text(tr("Cancel"), color = ZolaiColors.textMuted) }
    val deleteChatTitle: @Composable () -> Unit = { Text(tr("Delete chat?")) }
    /**
     * Adds an 8 dp vertical gap as a grid item.
     */
    val gridSpacer: @Composable LazyGridItemScope.() -> Unit = {
        Spacer(Modifier.height(8.dp))
    }
}
