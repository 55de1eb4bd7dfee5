/*
 * The home top bar: the drawer button, the title (tap it for the model menu, drawn by modelMenu
 * below it) with the chat's title under it, extra actions, a new-chat button and the overflow menu
 * whose rows come from menuItems (each gets a dismiss lambda). The empty slots come from
 * ComposableSingletonsTopBarKt.
 */
package com.example.myapplication.feature.shell

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.KeyboardArrowDown
import androidx.compose.material.icons.outlined.Menu
import androidx.compose.material.icons.outlined.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.tr

@Composable
fun TopBar(
    title: String,
    onMenu: () -> Unit,
    onTitle: () -> Unit,
    onNewChat: () -> Unit,
    modifier: Modifier = Modifier,
    chatTitle: String? = null,
    modelMenu: @Composable () -> Unit = ComposableSingletonsTopBarKt.emptyContent,
    menuItems: @Composable ColumnScope.(() -> Unit) -> Unit = ComposableSingletonsTopBarKt.emptyMenuGroup,
    actions: @Composable () -> Unit = ComposableSingletonsTopBarKt.emptyPlaceholder,
) {
    var more by remember { mutableStateOf(false) }
    Row(modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        IconAction(Icons.Outlined.Menu, tr("Menu"), onMenu)
        Box(Modifier.weight(1f)) {
            Column(Modifier.clip(Shapes.pill).clickable(onClick = onTitle).padding(horizontal = 10.dp, vertical = 4.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(title, style = MaterialTheme.typography.titleMedium, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    Icon(Icons.Outlined.KeyboardArrowDown, null, Modifier.size(18.dp), tint = ZolaiColors.textMuted)
                }
                if (!chatTitle.isNullOrBlank()) {
                    Text(chatTitle, style = MaterialTheme.typography.labelSmall, color = ZolaiColors.textMuted, maxLines = 1, overflow = TextOverflow.Ellipsis)
                }
            }
            modelMenu()
        }
        actions()
        IconAction(Icons.Outlined.Edit, tr("New chat"), onNewChat)
        Box {
            IconAction(Icons.Outlined.MoreVert, tr("More"), { more = true })
            ZolaiMenu(more, { more = false }) { menuItems { more = false } }
        }
    }
}
