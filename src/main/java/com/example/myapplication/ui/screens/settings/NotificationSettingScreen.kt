/*
 * Renders a notification-settings screen in Jetpack Compose and writes each change straight back
 * through a save callback rather than waiting for a separate save step. NotificationSettingScreen
 * keeps a local draft of the incoming UserSettings, and every switch or menu choice runs through
 * its local updateSettings helper, which builds a new settings object and hands it to
 * onSaveSettings. NotificationPanel supplies the shared bordered card layout, and
 * NotificationToggleRow supplies each labelled switch. A failed save leaves the draft unchanged
 * and shows the exception message in a panel at the top of the scrolling list.
 */
package com.example.myapplication.ui.screens.settings

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.myapplication.data.localization.ZomiSettingsLocalization
import com.example.myapplication.data.models.UserSettings

/**
 * Wraps its content in a full-width rounded card with a 1 dp outlineVariant border and no
 * elevation, so the panel is set apart by its outline alone; children are laid out in a padded
 * column 16 dp apart.
 */
@Composable
private fun NotificationPanel(content: @Composable ColumnScope.() -> Unit) {
    val scheme = MaterialTheme.colorScheme
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(22.dp),
        color = scheme.surface,
        contentColor = scheme.onSurface,
        tonalElevation = 0.dp,
        shadowElevation = 0.dp,
        border = BorderStroke(1.dp, scheme.outlineVariant)
    ) {
        // The caller's lambda is passed as the Column content, so it runs in ColumnScope and can
        // use column-only modifiers such as weight.
        androidx.compose.foundation.layout.Column(
            modifier = Modifier.padding(18.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            content = content
        )
    }
}

/**
 * Shows a header with a back button, then a scrolling list of panels for the master switch, the
 * per-category switches and the preview mode. All edits go through updateSettings; onBackClick is
 * only invoked by the header button.
 */
@Composable
fun NotificationSettingScreen(
    currentSettings: UserSettings,
    onSaveSettings: (UserSettings) -> Unit,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val scheme = MaterialTheme.colorScheme
    // Keyed on currentSettings, so the draft is rebuilt whenever the caller passes a different
    // settings object, and any local value is replaced by the caller's.
    var draft by remember(currentSettings) { mutableStateOf(currentSettings) }
    // Holds the message from the last failed save; null hides the error panel.
    var saveError by remember { mutableStateOf<String?>(null) }
    var previewMenuExpanded by remember { mutableStateOf(false) }
    // The check ignores case, so values such as "tedim" or "ZOMI" also select the Zomi strings;
    // any other language, including an empty one, selects the other set.
    val isZomi = currentSettings.defaultAiLanguage.equals("TEDIM", true) || currentSettings.defaultAiLanguage.equals("Zomi", true)
    // Looks up a localized string by key; in this screen only the header title goes through it.
    val t: (String) -> String = { key -> ZomiSettingsLocalization.get(key, isZomi) }

    // Applies transform to the current draft, then copies only the eight notification fields from
    // the result onto currentSettings. For example, turning the master switch off yields
    // currentSettings with notificationMaster = false and the other seven fields taken from the
    // draft. Fields outside notifications always come from currentSettings, never from the draft.
    fun updateSettings(transform: (UserSettings) -> UserSettings) {
        val nextDraft = transform(draft)
        val updatedSettings = currentSettings.copy(
            notificationMaster = nextDraft.notificationMaster,
            notificationNewMessage = nextDraft.notificationNewMessage,
            notificationSystem = nextDraft.notificationSystem,
            notificationUpdates = nextDraft.notificationUpdates,
            notificationAnnouncements = nextDraft.notificationAnnouncements,
            notificationMentions = nextDraft.notificationMentions,
            notificationReminders = nextDraft.notificationReminders,
            notificationPreviewMode = nextDraft.notificationPreviewMode
        )
        // The draft is updated only after onSaveSettings returns. If it throws, the switch keeps
        // showing its previous value and the error is recorded instead.
        try {
            onSaveSettings(updatedSettings)
            draft = updatedSettings
            saveError = null
        } catch (e: Exception) {
            // Falls back to a fixed message when the exception carries none.
            saveError = e.message ?: "Unable to update notification preferences."
        }
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(scheme.background)
            .statusBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = onBackClick) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = "Back",
                    tint = scheme.onBackground
                )
            }
            Text(
                text = t("notifications_settings"),
                modifier = Modifier.weight(1f),
                color = scheme.onBackground,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            )
        }

        // weight(1f) lets this column take the height left under the header, and verticalScroll
        // makes the panels scroll within that space.
        androidx.compose.foundation.layout.Column(
            modifier = Modifier
                .fillMaxWidth(1f)
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The error panel is shown only while saveError is non-null and always sits above the
            // other panels.
            saveError?.let { error ->
                NotificationPanel {
                    Text(
                        text = error,
                        color = scheme.onSurface,
                        fontSize = 13.sp,
                        lineHeight = 20.sp
                    )
                    // A click clears saveError, which removes this panel on the next
                    // recomposition.
                    TextButton(onClick = { saveError = null }, content = NotificationSettingScreenSingletons.dismissLabel)
                }
            }

            // The master switch has no enabled argument, so it stays usable when it is off and can
            // turn notifications back on.
            NotificationPanel {
                NotificationToggleRow(
                    title = "Notifications",
                    subtitle = "Allow notifications in app preferences",
                    checked = draft.notificationMaster,
                    onCheckedChange = { checked ->
                        updateSettings { it.copy(notificationMaster = checked) }
                    }
                )
                Text(
                    text = "Delivery also depends on Android permission and the app's notification integration.",
                    color = scheme.onSurfaceVariant,
                    fontSize = 12.sp,
                    lineHeight = 19.sp
                )
            }

            NotificationPanel {
                Text(
                    text = "Notification preferences",
                    color = scheme.onSurface,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold
                )
                // Each category switch is disabled while the master switch is off, but its stored
                // value is kept. Turning the master back on restores the earlier category choices.
                NotificationToggleRow(
                    title = "New messages",
                    subtitle = "Messages and chat responses",
                    checked = draft.notificationNewMessage,
                    enabled = draft.notificationMaster,
                    onCheckedChange = { checked ->
                        updateSettings { it.copy(notificationNewMessage = checked) }
                    }
                )
                NotificationToggleRow(
                    title = "System notifications",
                    subtitle = "Account and system notices",
                    checked = draft.notificationSystem,
                    enabled = draft.notificationMaster,
                    onCheckedChange = { checked ->
                        updateSettings { it.copy(notificationSystem = checked) }
                    }
                )
                NotificationToggleRow(
                    title = "Updates",
                    subtitle = "App features and releases",
                    checked = draft.notificationUpdates,
                    enabled = draft.notificationMaster,
                    onCheckedChange = { checked ->
                        updateSettings { it.copy(notificationUpdates = checked) }
                    }
                )
                NotificationToggleRow(
                    title = "Announcements",
                    subtitle = "News and app announcements",
                    checked = draft.notificationAnnouncements,
                    enabled = draft.notificationMaster,
                    onCheckedChange = { checked ->
                        updateSettings { it.copy(notificationAnnouncements = checked) }
                    }
                )
                NotificationToggleRow(
                    title = "Mentions",
                    subtitle = "Mentions and tags",
                    checked = draft.notificationMentions,
                    enabled = draft.notificationMaster,
                    onCheckedChange = { checked ->
                        updateSettings { it.copy(notificationMentions = checked) }
                    }
                )
                NotificationToggleRow(
                    title = "Reminders",
                    subtitle = "Reading and study reminders",
                    checked = draft.notificationReminders,
                    enabled = draft.notificationMaster,
                    onCheckedChange = { checked ->
                        updateSettings { it.copy(notificationReminders = checked) }
                    }
                )
            }

            NotificationPanel {
                Text(
                    text = "Message previews",
                    color = scheme.onSurface,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold
                )
                // The Box lets the DropdownMenu be positioned against the button it opens from.
                Box {
                    // Disabled while the master switch is off; the menu can then only open if
                    // previewMenuExpanded is already true.
                    OutlinedButton(
                        onClick = { previewMenuExpanded = true },
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = 48.dp),
                        enabled = draft.notificationMaster,
                        shape = RoundedCornerShape(14.dp)
                    ) {
                        // Shows the stored string as it stands, so a value outside the three menu
                        // options is still displayed.
                        Text(text = draft.notificationPreviewMode)
                    }
                    DropdownMenu(
                        expanded = previewMenuExpanded,
                        onDismissRequest = { previewMenuExpanded = false }
                    ) {
                        // These three literals are the only values this screen can write to
                        // notificationPreviewMode. Picking one closes the menu first and then
                        // saves, so the menu closes even if the save throws.
                        listOf("Always", "When Unlocked", "Never").forEach { option ->
                            DropdownMenuItem(
                                text = { Text(option) },
                                onClick = {
                                    previewMenuExpanded = false
                                    updateSettings { it.copy(notificationPreviewMode = option) }
                                }
                            )
                        }
                    }
                }
                Text(
                    text = "This preference does not change Android's lock-screen notification settings.",
                    color = scheme.onSurfaceVariant,
                    fontSize = 12.sp,
                    lineHeight = 19.sp
                )
            }
        }
    }
}

/**
 * Lays out a title and subtitle beside a Switch. The switch reports the requested value through
 * onCheckedChange and does not flip its own state; it changes only when the caller passes a new
 * checked value.
 */
@Composable
private fun NotificationToggleRow(
    title: String,
    subtitle: String,
    checked: Boolean,
    enabled: Boolean = true,
    onCheckedChange: (Boolean) -> Unit
) {
    val scheme = MaterialTheme.colorScheme
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // weight(1f) gives the text all the width the switch does not need, so long subtitles wrap
        // instead of pushing the switch off the row.
        androidx.compose.foundation.layout.Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Text(
                text = title,
                color = scheme.onSurface,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold
            )
            Text(
                text = subtitle,
                color = scheme.onSurfaceVariant,
                fontSize = 12.sp,
                lineHeight = 18.sp
            )
        }
        // Uses the title as the switch's content description, so accessibility services can name
        // each switch without relying on the separate text.
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = Modifier.semantics { this.contentDescription = title },
            enabled = enabled
        )
    }
}
