/*
 * Builds the settings screen as one composable that switches between a grouped main list and a
 * single sub-page held in saveable `page` state, with a crossfade between the two. Settings and
 * agenda items come from a Hilt-provided SettingsViewModel as collected state, so every row label
 * is recomputed when the view model emits. Rows either set `page`, open the avatar sheet through
 * `showVoice`, or call one of the navigation callbacks passed in by the caller. Changes go back
 * through `vm.update` with a copy of the current settings, and the biometric toggle only turns the
 * lock on after a successful prompt. Small helpers at the end turn counts and flags into the short
 * status text shown on the right of rows.
 */
package com.example.myapplication.feature.settings

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Logout
import androidx.compose.material.icons.filled.Apps
import androidx.compose.material.icons.filled.Bookmarks
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material.icons.filled.Face
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.MenuBook
import androidx.compose.material.icons.filled.RecordVoiceOver
import androidx.compose.material.icons.filled.Shield
import androidx.compose.material.icons.filled.TextFields
import androidx.compose.material.icons.filled.WorkspacePremium
import androidx.compose.material.icons.outlined.DarkMode
import androidx.compose.material.icons.outlined.Fingerprint
import androidx.compose.material.icons.outlined.HealthAndSafety
import androidx.compose.material.icons.outlined.HelpOutline
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.tr
import com.example.myapplication.feature.avatar.AvatarSettingsSheet
import com.example.myapplication.feature.avatar.Avatars
import com.example.myapplication.feature.lock.BiometricGate
import com.example.myapplication.feature.profile.Profile
import com.example.myapplication.feature.profile.ProfileAvatar
import com.example.myapplication.feature.shell.ScreenPage
import com.example.myapplication.feature.shell.pill

/**
 * Keys are the labels shown for each scale, kept in insertion order by the linked map; the Text
 * size row finds its label by exact float match, so 1.15f shows "Large" while a stored value such
 * as 1.2f matches nothing and shows "Default".
 */
val TEXT_SIZES: LinkedHashMap<String, Float> = linkedMapOf("Small" to 0.9f, "Default" to 1.0f, "Large" to 1.15f, "Largest" to 1.3f)
val LANGUAGES: List<String> = listOf("Zomi (Tedim)", "English", "Spanish", "French", "German", "Japanese", "Portuguese", "Hindi", "Burmese")

/**
 * Only the callbacks for leaving the screen and signing out are required; the others default to
 * doing nothing, so a caller that omits one gets a row that does not respond.
 */
@Composable
fun SettingsScreen(onBack: () -> Unit, onSignOut: () -> Unit, onAbout: () -> Unit = {}, onPrivacy: () -> Unit = {}, onHelp: () -> Unit = {}, onTeach: () -> Unit = {}, onBible: () -> Unit = {}, onPlans: () -> Unit = {}, onAppHealth: () -> Unit = {}) {
    val vm: SettingsViewModel = hiltViewModel()
    val settings by vm.settings.collectAsState()
    val items by vm.items.collectAsState()
    // A null page means the main list; the value is kept by rememberSaveable so an open sub-page
    // survives recreation.
    var page by rememberSaveable { mutableStateOf<SettingsPage?>(null) }
    var showVoice by rememberSaveable { mutableStateOf(false) }

    // Back is only intercepted while a sub-page is open, so on the main list system back falls
    // through to other handlers instead of calling onBack here.
    BackHandler(enabled = page != null) { page = null }

    // The avatar sheet is drawn alongside the page content and clears its own flag when dismissed.
    if (showVoice) AvatarSettingsSheet { showVoice = false }

    // The content is keyed on the page value, so moving between the list and a sub-page, or
    // between two sub-pages, fades the old content out and the new in.
    AnimatedContent(page, transitionSpec = { fadeIn() togetherWith fadeOut() }, label = "page") { current ->
        if (current != null) {
            ScreenPage(tr(current.title), { page = null }) {
                // The sub-page body gets the same view model and a callback that returns to the
                // main list.
                SettingsPageBody(current, vm, { page = null })
            }
        } else {
            ScreenPage(tr("Profile"), onBack) {
                // ── PROFILE CARD ──
                AccountCard(onClick = { page = SettingsPage.PROFILE })

                // ── PLANS ──
                Box(modifier = Modifier.padding(top = 12.dp)) {
                    Group { RowItem(Icons.Filled.WorkspacePremium, tr("Plans & credits"), tr("Buy credits"), onClick = onPlans) }
                }

                // ── ACCOUNT ──
                GroupTitle(tr("Account"))
                Group {
                    // The saved-info count goes through countLabel, so an empty list reads "None"
                    // rather than 0.
                    RowItem(Icons.Filled.Bookmarks, tr("Saved info"), countLabel(settings.savedInfo.size), onClick = { page = SettingsPage.SAVED })
                    RowItem(Icons.Filled.Language, tr("Language"), settings.language, onClick = { page = SettingsPage.LANGUAGE })
                    RowItem(Icons.Filled.RecordVoiceOver, tr("Live voice"), settings.voice, onClick = { page = SettingsPage.VOICE })
                }

                // ── PREFERENCES ──
                GroupTitle(tr("Preferences"))
                Group {
                    RowItem(Icons.Filled.Face, tr("Live Chat Avatar"), tr(if (Avatars.photo != null) "Your photo" else "Zolai bot"), onClick = { showVoice = true })
                    RowItem(Icons.Outlined.DarkMode, tr("Theme"), tr(settings.theme.label), onClick = { page = SettingsPage.THEME })
                    // A missing match falls back to the "Default" label, not to the nearest size.
                    RowItem(Icons.Filled.TextFields, tr("Text size"), tr(TEXT_SIZES.entries.firstOrNull { it.value == settings.textScale }?.key ?: "Default"), onClick = { page = SettingsPage.TEXT })
                    // All nine tool flags are passed; only how many are on matters, not their
                    // order.
                    RowItem(Icons.Filled.Apps, tr("Apps"), appsLabel(settings.toolCalendar, settings.toolTasks, settings.toolWebsites, settings.toolPhone, settings.toolMessages, settings.toolEmail, settings.toolMaps, settings.toolAlarms, settings.toolMedia), onClick = { page = SettingsPage.APPS })
                    // Only items not marked done are counted toward the agenda row.
                    RowItem(Icons.Filled.CalendarMonth, tr("Calendar & tasks"), countLabel(items.count { !it.done }), onClick = { page = SettingsPage.AGENDA })
                    RowItem(Icons.Filled.MenuBook, tr("Tedim Bible"), tr("TB77"), onClick = onBible)
                }

                // ── SECURITY ──
                GroupTitle(tr("Security"))
                Group {
                    // If no activity is available the toggle can still be switched off, but
                    // switching it on does nothing and the shown state stays off, because it
                    // always reflects settings.
                    val activity = BiometricGate.activity()
                    ToggleItem(Icons.Outlined.Fingerprint, tr("Lock with biometrics"), settings.biometricLock) { on ->
                        if (!on) {
                            // Turning the lock off needs no prompt.
                            vm.update { it.copy(biometricLock = false) }
                        } else if (activity != null) {
                            // Turning the lock on requires a successful biometric prompt first
                            if (BiometricGate.canAuthenticate(activity)) {
                                // The setting is written only when the prompt reports success; a
                                // failed or cancelled prompt leaves the lock off.
                                BiometricGate.prompt(activity, "Turn on biometric lock") { ok ->
                                    if (ok) vm.update { it.copy(biometricLock = true) }
                                }
                            }
                        }
                    }
                    RowItem(Icons.Filled.Shield, tr("Privacy & terms"), onClick = onPrivacy)
                }

                // ── SUPPORT ──
                GroupTitle(tr("Support"))
                Group {
                    RowItem(Icons.Outlined.HelpOutline, tr("Help center"), onClick = onHelp)
                    RowItem(Icons.Filled.RecordVoiceOver, tr("Teach Zolai GPT Zomi"), tr("Give your voice"), onClick = onTeach)
                    RowItem(Icons.Outlined.HealthAndSafety, tr("App health & storage"), tr("Updates, bugs, cleaning"), onClick = onAppHealth)
                    // The title and version text are passed as-is, without going through tr.
                    RowItem(Icons.Filled.Info, "About Zolai GPT", "4.5.3", onClick = onAbout)
                }

                // ── SIGN OUT ──
                Box(modifier = Modifier.padding(top = 18.dp)) {
                    Group { RowItem(Icons.AutoMirrored.Filled.Logout, tr("Sign out"), onClick = onSignOut, tint = ZolaiColors.danger) }
                }
            }
        }
    }
}

/** The profile card: avatar, name, email and an edit pill. */
@Composable
private fun AccountCard(onClick: () -> Unit) {
    val c = ZolaiColors
    // A blank display name shows "Signed in" instead of an empty title.
    val name = Profile.displayName().ifEmpty { "Signed in" }
    val email = Profile.email()
    Row(
        modifier = Modifier
            .fillMaxWidth().padding(top = 8.dp)
            .clip(RoundedCornerShape(24.dp)).background(c.surface)
            .clickable(onClick = onClick).padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ProfileAvatar(56.dp)
        // The weight lets the name column take the remaining width, so the Edit pill stays at the
        // right edge.
        Column(modifier = Modifier.weight(1f).padding(start = 16.dp)) {
            Text(name, style = MaterialTheme.typography.titleLarge)
            // The email line is left out when there is no email, rather than drawn empty.
            if (email.isNotEmpty()) Text(email, color = c.textMuted, style = MaterialTheme.typography.bodyMedium)
        }
        Text(
            tr("Edit"),
            modifier = Modifier.pill(c.surfaceHigh).padding(horizontal = 14.dp, vertical = 8.dp),
            color = c.text,
            style = MaterialTheme.typography.labelLarge,
        )
    }
}

/**
 * Returns "All on" when every flag is set, "Off" when none are, and otherwise a fraction, for
 * example three of nine on gives "3 / 9"; with no flags at all, the count and the size are both
 * zero, so the first branch wins and the result is "All on".
 */
private fun appsLabel(vararg on: Boolean): String {
    val n = on.count { it }
    return when {
        n == on.size -> tr("All on")
        n == 0 -> tr("Off")
        else -> "$n / ${on.size}"
    }
}

/**
 * Zero reads as the translated "None"; any other count is shown as the bare number, not
 * translated.
 */
private fun countLabel(n: Int): String = if (n == 0) tr("None") else n.toString()
