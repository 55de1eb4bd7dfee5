/*
 * Renders a privacy settings screen whose dropdowns and switches edit seven privacy fields of a
 * UserSettings value and pass each change to the caller through onSaveSettings. It also offers a
 * confirmation dialog that clears local chat history through ChatHistoryRepository.
 * AccountPrivacyScreen keeps the edited copy in local state, and every control routes through its
 * nested updateSettings. The private PrivacyPanel, PrivacyChoice and PrivacyToggleRow composables
 * supply the card layout, the option menus and the labelled switches. A failed save leaves the
 * shown values unchanged and shows the exception message in a panel at the top.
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.myapplication.data.db.ChatHistoryRepository
import com.example.myapplication.data.db.ZolaiDatabase
import com.example.myapplication.data.localization.ZomiSettingsLocalization
import com.example.myapplication.data.models.UserSettings
import kotlinx.coroutines.launch

/**
 * Shows the privacy controls for currentSettings and calls onSaveSettings with a full UserSettings
 * after each single change. Only the privacy fields are taken from the local edits; every other
 * field comes from currentSettings.
 */
@Composable
fun AccountPrivacyScreen(
    currentSettings: UserSettings,
    onSaveSettings: (UserSettings) -> Unit,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = MaterialTheme.colorScheme
    val context = LocalContext.current
    // The clear-history coroutine runs in this scope, which Compose cancels when the screen leaves
    // composition.
    val scope = rememberCoroutineScope()

    // Controls whether the clear-history confirmation dialog is shown.
    var showDialog by remember { mutableStateOf(false) }
    // Keyed on currentSettings, so the local copy is rebuilt whenever the caller passes a
    // different settings object, for example the one saved by onSaveSettings.
    var settingsState by remember(currentSettings) { mutableStateOf(currentSettings) }
    // Holds the message of the last failed save; null means no error panel is drawn.
    var error by remember { mutableStateOf<String?>(null) }
    // Picks the localized title text: a defaultAiLanguage of "TEDIM" or "Zomi", in any letter
    // case, gives true.
    val isTedim = currentSettings.defaultAiLanguage.equals("TEDIM", ignoreCase = true) ||
            currentSettings.defaultAiLanguage.equals("Zomi", ignoreCase = true)

    // Applies the change to the privacy fields only, on top of the settings passed in
    fun updateSettings(transform: (UserSettings) -> UserSettings) {
        // Starts from settingsState rather than currentSettings, so earlier edits on this screen
        // carry into the next save. If accountVisibility was set to "Private" and whoCanComment is
        // then changed, both values are saved, even if the caller has not yet passed new settings.
        val transformed = transform(settingsState)
        val updated = currentSettings.copy(
            accountVisibility = transformed.accountVisibility,
            whoCanMessageMe = transformed.whoCanMessageMe,
            whoCanComment = transformed.whoCanComment,
            whoCanMentionMe = transformed.whoCanMentionMe,
            showOnlineStatus = transformed.showOnlineStatus,
            showLastSeen = transformed.showLastSeen,
            showActivityStatus = transformed.showActivityStatus
        )
        // onSaveSettings runs before the local state changes. If it throws, settingsState keeps
        // its old values and the controls snap back to them.
        try {
            onSaveSettings(updated)
            settingsState = updated
            error = null
        } catch (e: Exception) {
            // Falls back to a fixed message when the exception has no message.
            error = e.message ?: "Unable to update privacy preferences."
        }
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .fillMaxSize()
            .background(colors.background)
            .statusBarsPadding()
    ) {
        // Top Bar
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = onBackClick) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back", tint = colors.onBackground)
            }
            Text(
                text = ZomiSettingsLocalization.get("privacy_settings", isTedim),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                color = colors.onBackground,
                modifier = Modifier.weight(1f)
            )
        }

        // weight(1f) gives the scrolling area all height left below the top bar. Because
        // verticalScroll comes before padding, the 16 dp inset scrolls together with the content.
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(16.dp)
        ) {
            // Shown only while error is non-null, above every other panel.
            error?.let {
                PrivacyPanel {
                    Text(
                        text = it,
                        color = colors.onSurface,
                        fontSize = 13.sp
                    )
                    // Clicking this button sets error back to null, which removes the panel.
                    TextButton(onClick = { error = null }, content = AccountPrivacyScreenSingletons.dismissLabel)
                }
            }

            PrivacyPanel {
                Text(
                    text = "Privacy preferences",
                    color = colors.onSurface,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = "These choices are saved as app preferences. This screen does not verify server enforcement of visibility, messaging, or activity controls.",
                    color = colors.onSurfaceVariant,
                    fontSize = 13.sp,
                    lineHeight = 21.sp
                )
            }

            // Each PrivacyChoice shows the stored string as it is. Its onSelect goes through
            // updateSettings, which copies only the chosen field into the transform.
            PrivacyPanel {
                PrivacyChoice(
                    label = "Account visibility",
                    value = settingsState.accountVisibility,
                    options = listOf("Public", "Friends", "Private"),
                    onSelect = { updateSettings { settings -> settings.copy(accountVisibility = it) } }
                )
            }

            PrivacyPanel {
                Text(
                    text = "Communication",
                    color = colors.onSurface,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold
                )
                PrivacyChoice(
                    label = "Who can message me",
                    value = settingsState.whoCanMessageMe,
                    options = listOf("Everyone", "Friends", "No One"),
                    onSelect = { updateSettings { settings -> settings.copy(whoCanMessageMe = it) } }
                )
                PrivacyChoice(
                    label = "Who can comment",
                    value = settingsState.whoCanComment,
                    options = listOf("Everyone", "Friends", "No One"),
                    onSelect = { updateSettings { settings -> settings.copy(whoCanComment = it) } }
                )
                PrivacyChoice(
                    label = "Who can mention me",
                    value = settingsState.whoCanMentionMe,
                    options = listOf("Everyone", "Friends", "No One"),
                    onSelect = { updateSettings { settings -> settings.copy(whoCanMentionMe = it) } }
                )
            }

            PrivacyPanel {
                Text(
                    text = "Activity preferences",
                    color = colors.onSurface,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold
                )
                // The switches follow the same path as the dropdowns. The checked value comes from
                // settingsState, so a failed save leaves the switch where it was.
                PrivacyToggleRow(
                    title = "Show online status",
                    description = "Preference for displaying online presence",
                    checked = settingsState.showOnlineStatus,
                    onCheckedChange = { updateSettings { settings -> settings.copy(showOnlineStatus = it) } }
                )
                PrivacyToggleRow(
                    title = "Show last seen",
                    description = "Preference for displaying last active time",
                    checked = settingsState.showLastSeen,
                    onCheckedChange = { updateSettings { settings -> settings.copy(showLastSeen = it) } }
                )
                PrivacyToggleRow(
                    title = "Show activity status",
                    description = "Preference for displaying app activity",
                    checked = settingsState.showActivityStatus,
                    onCheckedChange = { updateSettings { settings -> settings.copy(showActivityStatus = it) } }
                )
            }

            // AlertDialog draws in its own window, so where it sits in this Column does not change
            // its position on screen.
            if (showDialog) {
                // Dismissing the dialog, by tapping outside it or by the dismiss button, only
                // hides it and clears nothing.
                AlertDialog(
                    onDismissRequest = { showDialog = false },
                    title = AccountPrivacyScreenSingletons.clearHistoryDialogTitle,
                    text = AccountPrivacyScreenSingletons.clearHistoryDialogText,
                    confirmButton = {
                        Button(
                            onClick = {
                                val db = ZolaiDatabase.getInstance(context.applicationContext)
                                val repo = ChatHistoryRepository(db.chatHistoryDao)
                                scope.launch {
                                    // clearAll runs in the background while the dialog is hidden
                                    // at once; the click does not wait for it to finish.
                                    repo.clearAll()
                                }
                                showDialog = false
                            },
                            colors = ButtonDefaults.buttonColors(containerColor = colors.error),
                            content = AccountPrivacyScreenSingletons.clearAllLabel
                        )
                    },
                    dismissButton = {
                        TextButton(onClick = { showDialog = false }, content = AccountPrivacyScreenSingletons.cancelLabel)
                    }
                )
            }

            PrivacyPanel {
                Text(
                    text = "Data & Storage",
                    color = colors.onSurface,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = "Manage local chat messages and history stored on this device.",
                    color = colors.onSurfaceVariant,
                    fontSize = 13.sp
                )
                // This button only opens the confirmation dialog; clearing happens in the dialog's
                // confirm button.
                Button(
                    onClick = { showDialog = true },
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colors.errorContainer,
                        contentColor = colors.onErrorContainer
                    ),
                    shape = RoundedCornerShape(12.dp),
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 44.dp)
                ) {
                    Icon(Icons.Filled.Delete, null)
                    Spacer(Modifier.width(8.dp))
                    AccountPrivacyScreenSingletons.clearHistoryButtonLabel(this)
                }
            }
        }
    }
}

/**
 * A labelled button shows the current value and opens a menu of options. Picking one reports it
 * through onSelect, and the caller decides whether value changes.
 */
@Composable
private fun PrivacyChoice(
    label: String,
    value: String,
    options: List<String>,
    onSelect: (String) -> Unit
) {
    val colors = MaterialTheme.colorScheme
    // This menu-open flag is local to each PrivacyChoice, so opening one menu never opens another.
    var expanded by remember { mutableStateOf(false) }
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = label,
            color = colors.onSurface,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold
        )
        // The Box anchors the DropdownMenu to the button, so the menu opens over it.
        Box(contentAlignment = Alignment.TopStart) {
            androidx.compose.material3.OutlinedButton(
                onClick = { expanded = true },
                shape = RoundedCornerShape(14.dp),
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 48.dp)
            ) {
                // The shown value does not have to be one of the options; any stored string is
                // displayed as it is.
                Text(text = value)
            }
            androidx.compose.material3.DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false }
            ) {
                // Each item closes the menu before calling onSelect, so the menu is already closed
                // even if saving fails.
                options.forEach { option ->
                    androidx.compose.material3.DropdownMenuItem(
                        text = { Text(option) },
                        onClick = {
                            expanded = false
                            onSelect(option)
                        }
                    )
                }
            }
        }
    }
}

/**
 * Wraps a group of controls in a rounded, outlined card with 18 dp inner padding and 16 dp between
 * children. The ColumnScope receiver lets callers use Column modifiers inside it.
 */
@Composable
private fun PrivacyPanel(content: @Composable ColumnScope.() -> Unit) {
    val colors = MaterialTheme.colorScheme
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(22.dp),
        color = colors.surface,
        contentColor = colors.onSurface,
        border = BorderStroke(1.dp, colors.outlineVariant)
    ) {
        Column(
            modifier = Modifier.padding(18.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            content()
        }
    }
}

/**
 * A title and description on the left and a Switch on the right. Toggling passes the new Boolean
 * straight to onCheckedChange without keeping any state of its own.
 */
@Composable
private fun PrivacyToggleRow(
    title: String,
    description: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    val colors = MaterialTheme.colorScheme
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the text take all width the Switch does not need, so the Switch always
        // sits at the end of the row and long descriptions wrap.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                color = colors.onSurface,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold
            )
            Text(
                text = description,
                color = colors.onSurfaceVariant,
                fontSize = 12.sp,
                lineHeight = 18.sp
            )
        }
        val accessibilityTitle = title
        // The title is set as the Switch's content description, so accessibility services read it
        // together with the switch, which has no text of its own.
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = Modifier.semantics {
                contentDescription = accessibilityTitle
            }
        )
    }
}
