/*
 * Draws the top bar of a chat screen: a drawer button, a tappable title with the selected model
 * and request status, a new-chat button, and an overflow button that opens a popup options menu.
 * ChatHeader holds the only local state, which is whether the menu is shown. All chat data arrives
 * as parameters, and every action goes back up through callbacks, so the caller owns and updates
 * that data. While a response is streaming, the title and the new-chat button are disabled. Menu
 * rows close the popup and then run their callback, while the two switches toggle without closing
 * it.
 */
package com.example.myapplication.ui.screens.chat

import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material.icons.filled.DeleteOutline
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.PushPin
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties

@Composable
fun ChatHeader(
    selectedModelName: String,
    isStreaming: Boolean,
    hasChat: Boolean,
    requestStatus: String,
    onOpenDrawer: () -> Unit,
    onOpenModelPicker: () -> Unit,
    onNewChat: () -> Unit,
    onRenameChat: () -> Unit,
    onDeleteChat: () -> Unit,
    onTogglePin: () -> Unit,
    isPinned: Boolean,
    memoryEnabled: Boolean,
    deepThinkingEnabled: Boolean,
    onToggleMemory: () -> Unit,
    onToggleDeepThinking: () -> Unit,
    conversationPlainText: String,
    modifier: Modifier = Modifier,
) {
    // Remembered across recompositions but not saved, so the menu starts closed again if
    // ChatHeader leaves composition. Only the overflow button sets it true, and only popup
    // dismissal or a menu row's onDismiss sets it false.
    var showMenu by remember { mutableStateOf(false) }
    // Read up front because Popup offsets are in pixels, so dp values must be converted with the
    // current density.
    val density = LocalDensity.current
    Row(
        modifier = modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .heightIn(min = 60.dp)
            .padding(horizontal = 8.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        HeaderIcon(Icons.Filled.Menu, "Open navigation", onOpenDrawer)
        // Balances the two 48 dp icons on the right: 48 dp of menu icon plus this 48 dp spacer
        // equals 96 dp on each side, which keeps the title centred in the bar.
        Spacer(Modifier.width(48.dp))
        // weight(1f) gives the title all leftover width, then wrapContentWidth shrinks the
        // clickable shape to the title's own size, centred in that space. It is disabled while
        // streaming so the model cannot be switched mid-response.
        Surface(
            onClick = onOpenModelPicker,
            modifier = Modifier
                .weight(1f)
                .wrapContentWidth(),
            enabled = !isStreaming,
            shape = RoundedCornerShape(22.dp),
            color = Color.Transparent,
        ) {
            ChatHeaderTitle(
                selectedModelName = selectedModelName,
                requestStatus = requestStatus,
            )
        }
        HeaderIcon(Icons.Filled.Add, "New chat", onNewChat, !isStreaming)
        Box(contentAlignment = Alignment.TopStart) {
            // Uses HeaderIcon's default enabled = true, so chat options stay reachable even while
            // streaming.
            HeaderIcon(Icons.Filled.MoreVert, "Chat options", { showMenu = true })
            if (showMenu) {
                // At density 2.0 this is 104 px, which drops the popup below the 48 dp icon. The x
                // offset of -8 is raw pixels, not dp.
                val menuOffset = with(density) { 52.dp.roundToPx() }
                // A focusable popup receives back presses and outside taps, and both of these
                // route to onDismissRequest, which clears showMenu.
                Popup(
                    alignment = Alignment.TopEnd,
                    offset = IntOffset(-8, menuOffset),
                    onDismissRequest = { showMenu = false },
                    properties = PopupProperties(focusable = true),
                ) {
                    ChatOptionsMenu(
                        hasChat = hasChat,
                        isPinned = isPinned,
                        memoryEnabled = memoryEnabled,
                        deepThinkingEnabled = deepThinkingEnabled,
                        conversationPlainText = conversationPlainText,
                        onTogglePin = onTogglePin,
                        onRenameChat = onRenameChat,
                        onDeleteChat = onDeleteChat,
                        onToggleMemory = onToggleMemory,
                        onToggleDeepThinking = onToggleDeepThinking,
                        onDismiss = { showMenu = false },
                    )
                }
            }
        }
    }
}

@Composable
private fun ChatOptionsMenu(
    hasChat: Boolean,
    isPinned: Boolean,
    memoryEnabled: Boolean,
    deepThinkingEnabled: Boolean,
    conversationPlainText: String,
    onTogglePin: () -> Unit,
    onRenameChat: () -> Unit,
    onDeleteChat: () -> Unit,
    onToggleMemory: () -> Unit,
    onToggleDeepThinking: () -> Unit,
    onDismiss: () -> Unit,
) {
    val scheme = MaterialTheme.colorScheme
    val context = LocalContext.current
    // Fixed 258 dp width, slightly translucent surface, with a small shadow instead of tonal tint.
    Surface(
        modifier = Modifier.width(258.dp),
        shape = RoundedCornerShape(24.dp),
        color = scheme.surface.copy(alpha = 0.96f),
        contentColor = scheme.onSurface,
        tonalElevation = 0.dp,
        shadowElevation = 4.dp,
    ) {
        Column(Modifier.padding(10.dp)) {
            Text(
                "CHAT OPTIONS",
                modifier = Modifier.padding(start = 14.dp, top = 10.dp, bottom = 8.dp),
                color = scheme.onSurfaceVariant,
                fontSize = 11.sp,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = 1.sp,
            )
            // Pin and rename need an existing chat, so they are hidden when hasChat is false. The
            // switches below are always shown.
            if (hasChat) {
                OptionRow(
                    Icons.Filled.PushPin,
                    if (isPinned) "Unpin chat" else "Pin chat",
                ) {
                    // The popup is closed before the callback runs, so it is already gone whatever
                    // the callback then shows or changes.
                    onDismiss()
                    onTogglePin()
                }
                OptionRow(Icons.Filled.Edit, "Rename chat") {
                    onDismiss()
                    onRenameChat()
                }
            }
            // Both switches share the same icon. Tapping one calls the toggle and leaves the menu
            // open, and the switch only flips once the caller passes the new flag back in.
            OptionSwitch(Icons.Filled.AutoAwesome, "Memory", memoryEnabled, onToggleMemory)
            OptionSwitch(Icons.Filled.AutoAwesome, "Deep thinking", deepThinkingEnabled, onToggleDeepThinking)
            if (hasChat) {
                Spacer(Modifier.height(6.dp))
                OptionRow(Icons.Filled.Share, "Share conversation") {
                    onDismiss()
                    // With blank text, tapping Share just closes the menu and sends nothing.
                    if (conversationPlainText.isNotBlank()) {
                        val intent = Intent(Intent.ACTION_SEND).apply {
                            type = "text/plain"
                            putExtra(Intent.EXTRA_TEXT, conversationPlainText)
                        }
                        // Wrapping in a chooser makes the system ask for a target app each time
                        // rather than reuse a default.
                        context.startActivity(Intent.createChooser(intent, "Share chat"))
                    }
                }
                // The error tint colours both the icon and the label, marking this as the
                // destructive option.
                OptionRow(Icons.Filled.DeleteOutline, "Delete chat", tint = scheme.error) {
                    onDismiss()
                    onDeleteChat()
                }
            }
        }
    }
}

/**
 * Stacks three centred lines: a fixed small caption, the model name with a dropdown arrow, and an
 * optional status line.
 */
@Composable
private fun ChatHeaderTitle(
    selectedModelName: String,
    requestStatus: String,
) {
    val scheme = MaterialTheme.colorScheme
    Column(
        Modifier.padding(horizontal = 4.dp, vertical = 6.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            "ZOLAI GPT",
            color = scheme.onSurfaceVariant,
            fontSize = 9.sp,
            fontWeight = FontWeight.SemiBold,
            letterSpacing = 1.4.sp,
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight with fill = false lets a long name shrink and ellipsize so the arrow stays
            // visible, without stretching a short name.
            Text(
                selectedModelName,
                modifier = Modifier.weight(1f, fill = false),
                color = scheme.onSurface,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Spacer(Modifier.width(4.dp))
            Icon(
                Icons.Filled.ArrowDropDown,
                "Select AI provider",
                Modifier.size(18.dp),
            )
        }
        // For example, a status of "Ready" or all spaces hides this line, while any other text
        // shows it, cut to one line.
        if (requestStatus.isNotBlank() && requestStatus != "Ready") {
            Text(
                requestStatus,
                color = scheme.onSurfaceVariant,
                fontSize = 10.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}

/**
 * A 48 dp circular, transparent Surface. When enabled is false, the Surface ignores clicks and the
 * icon switches to the dimmer onSurfaceVariant tint.
 */
@Composable
private fun HeaderIcon(
    vector: androidx.compose.ui.graphics.vector.ImageVector,
    contentDescription: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
) {
    val scheme = MaterialTheme.colorScheme
    Surface(
        onClick = onClick,
        modifier = Modifier
            .size(48.dp)
            ,
        enabled = enabled,
        shape = CircleShape,
        color = Color.Transparent,
    ) {
        Box(contentAlignment = Alignment.Center) {
            Icon(
                vector,
                contentDescription,
                Modifier.size(23.dp),
                tint = if (enabled) scheme.onSurface else scheme.onSurfaceVariant,
            )
        }
    }
}

/**
 * The default tint is read from the theme at the call site, and the same tint is applied to both
 * icon and label. The icon has no content description because the label text already names the
 * action.
 */
@Composable
private fun OptionRow(
    vector: androidx.compose.ui.graphics.vector.ImageVector,
    label: String,
    tint: Color = MaterialTheme.colorScheme.onSurface,
    onClick: () -> Unit,
) {
    Row(
        Modifier
            .fillMaxWidth()
            .height(48.dp)
            .clickable(role = Role.Button, onClick = onClick)
            .padding(horizontal = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The null description keeps screen readers from announcing the icon separately from the
        // label.
        Icon(vector, null, Modifier.size(19.dp), tint = tint)
        Spacer(Modifier.width(16.dp))
        Text(label, color = tint, fontSize = 14.sp)
    }
}

/**
 * The whole row is the click target, with Role.Switch for accessibility.
 */
@Composable
private fun OptionSwitch(
    vector: androidx.compose.ui.graphics.vector.ImageVector,
    label: String,
    checked: Boolean,
    onToggle: () -> Unit,
) {
    val scheme = MaterialTheme.colorScheme
    Row(
        Modifier
            .fillMaxWidth()
            .height(54.dp)
            .clickable(role = Role.Switch, onClick = onToggle)
            .padding(start = 14.dp, end = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(vector, null, Modifier.size(19.dp), tint = scheme.onSurfaceVariant)
            Spacer(Modifier.width(16.dp))
            Text(label, color = scheme.onSurface, fontSize = 14.sp)
        }
        // onCheckedChange = null makes the Switch display-only, so a tap on it falls through to
        // the row and onToggle runs once. Its state changes only when the caller passes a new
        // checked value back in.
        Switch(
            checked = checked,
            onCheckedChange = null,
            modifier = Modifier.size(width = 42.dp, height = 28.dp),
            colors = SwitchDefaults.colors(
                checkedThumbColor = scheme.onPrimary,
                checkedTrackColor = scheme.primary,
            ),
        )
    }
}
