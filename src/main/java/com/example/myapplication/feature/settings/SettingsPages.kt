/*
 * Renders the body of each settings page in Compose, reading the latest settings snapshot from the
 * view model and writing every change back as a modified copy through vm.update or one of the view
 * model's dedicated methods. SettingsPageBody switches on the page and builds groups of rows,
 * toggles, choice lists, a slider and text fields from shared building blocks. Choices is a
 * generic single-select list used by the language, theme and text-size pages. ChatColourPicker
 * shows tint swatches and a sample chat, and both read their colours from ZolaiColors. Some pages
 * also collect extra flows from the view model, such as voice preview state and agenda items.
 */
package com.example.myapplication.feature.settings

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.outlined.Alarm
import androidx.compose.material.icons.outlined.CalendarMonth
import androidx.compose.material.icons.outlined.Call
import androidx.compose.material.icons.outlined.ClosedCaption
import androidx.compose.material.icons.outlined.Email
import androidx.compose.material.icons.outlined.Map
import androidx.compose.material.icons.outlined.OpenInBrowser
import androidx.compose.material.icons.outlined.PlayCircle
import androidx.compose.material.icons.outlined.RecordVoiceOver
import androidx.compose.material.icons.outlined.Sms
import androidx.compose.material.icons.outlined.TaskAlt
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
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
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.example.myapplication.brand.ChatTint
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.tr
import com.example.myapplication.data.AudioOutput
import com.example.myapplication.data.LiveStyle
import com.example.myapplication.data.PERSONALITIES
import com.example.myapplication.data.TalkMode
import com.example.myapplication.data.ThemeMode
import com.example.myapplication.feature.gems.VoicePicker
import com.example.myapplication.feature.profile.EditProfile
import com.example.myapplication.ui.glass.GlassSegmentedBar

/**
 * Shows each entry of list as a full-width tappable row labelled by label, with a check icon on
 * every entry equal to selected. Tapping a row only calls onSelect with that entry, so saving the
 * choice is the caller's job. If selected equals no entry, no row is checked.
 */
@Composable
private fun <T> Choices(list: List<T>, selected: T, label: (T) -> String, onSelect: (T) -> Unit) {
    Group {
        list.forEach { item ->
            Row(Modifier.fillMaxWidth().clickable { onSelect(item) }.padding(horizontal = 18.dp, vertical = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(label(item), modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
                if (item == selected) Icon(Icons.Default.Check, "Selected", tint = ZolaiColors.text)
            }
        }
    }
}

/**
 * Lays out one swatch per ChatTint entry, wrapping onto new rows as width runs out, and then shows
 * a preview card. Tapping a swatch hands the option to ZolaiColors.chooseTint rather than to the
 * settings view model, so the tint is not changed through vm.update.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun ChatColourPicker() {
    val c = ZolaiColors
    val tint = c.tint
    FlowRow(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(14.dp), verticalArrangement = Arrangement.spacedBy(14.dp)) {
            ChatTint.entries.forEach { option ->
                val selected = option == tint
                // Each option carries two colours, and the one that matches the current dark or
                // light palette is shown.
                val swatch = if (c.dark) option.dark else option.light
                Column(Modifier.clip(RoundedCornerShape(16.dp)).clickable { ZolaiColors.chooseTint(option) }.padding(4.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    // The chosen swatch gets a ring in its own colour.
                    val dial = Modifier.size(52.dp).let { if (selected) it.border(2.5.dp, swatch, CircleShape).padding(5.dp) else it.padding(5.dp) }
                    // The disc is a diagonal gradient in three stops: the swatch mixed 35% toward
                    // white, the swatch itself, and the swatch mixed 25% toward black.
                    Box(dial.clip(CircleShape).background(Brush.linearGradient(listOf(lerp(swatch, Color.White, 0.35f), swatch, lerp(swatch, Color.Black, 0.25f)))), contentAlignment = Alignment.Center) {
                        if (selected) Icon(Icons.Default.Check, null, Modifier.size(20.dp), tint = Color.White)
                    }
                    // The label of the chosen swatch uses the full text colour and every other
                    // label uses the muted colour.
                    Text(tr(option.label), modifier = Modifier.padding(top = 6.dp), color = if (selected) c.text else c.textMuted, style = MaterialTheme.typography.labelMedium)
                }
            }
    }

    // Sample chat in the current colours.
    Box(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp).clip(RoundedCornerShape(24.dp)).background(c.surface).padding(16.dp)) {
        Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.Start) {
            // The user bubble is aligned to the end and the reply is aligned to the start, and the
            // send pill uses the accent colours, so the preview follows the current palette.
            Text(tr("Tell me about Tedim"), Modifier.align(Alignment.End).clip(RoundedCornerShape(22.dp)).background(c.userBubble).padding(horizontal = 16.dp, vertical = 10.dp))
            Text(tr("Tedim is a town in the Chin hills…"), modifier = Modifier.padding(top = 12.dp), color = c.text)
            Text(tr("Send"), modifier = Modifier.padding(top = 12.dp).clip(RoundedCornerShape(50)).background(c.accent).padding(horizontal = 18.dp, vertical = 8.dp), color = c.onAccent, style = MaterialTheme.typography.labelLarge)
        }
    }
}

/**
 * Emits the controls for one page. s is collected from vm.settings, so each control reads the
 * current snapshot and writes back through the view model. onBack is only passed on to the profile
 * page.
 */
@Composable
fun SettingsPageBody(page: SettingsPage, vm: SettingsViewModel, onBack: () -> Unit = {}) {
    val s by vm.settings.collectAsState()
    when (page) {
        SettingsPage.VOICE -> {
            // These two flows are collected only on the voice page, which keeps the other pages
            // from subscribing to preview state.
            val previewing by vm.previewing.collectAsState()
            val previewError by vm.previewError.collectAsState()
            GroupTitle(tr("Voice"))
            Group {
                Column(Modifier.padding(16.dp)) {
                    // The picker receives the saved voice and the preview state, and it reports a
                    // pick through vm.pickVoice rather than through update.
                    VoicePicker(s.voice, previewing) { vm.pickVoice(it) }
                    // The error line appears only while previewError is non-null.
                    previewError?.let { err ->
                        Text("Preview unavailable: $err", color = ZolaiColors.danger, style = MaterialTheme.typography.bodySmall)
                    }
                }
            }

            GroupTitle(tr("Conversation"))
            Group {
                // Only HANDS_FREE gets the hands-free label, and every other TalkMode entry is
                // shown as push to talk.
                ChoiceRow("Talk mode", TalkMode.entries, s.talkMode, { if (it == TalkMode.HANDS_FREE) "Hands-free" else "Push to talk" }) { m -> vm.update { it.copy(talkMode = m) } }
                ChoiceRow("Visual style", LiveStyle.entries, s.liveStyle, { tr(it.label) }) { v -> vm.update { it.copy(liveStyle = v) } }
                ToggleItem(Icons.Outlined.ClosedCaption, tr("Captions"), s.captions) { z -> vm.update { it.copy(captions = z) } }
                ChoiceRow("Output", AudioOutput.entries, s.audioOutput, { tr(it.label) }) { o -> vm.update { it.copy(audioOutput = o) } }
            }

            // %.2g prints two significant digits, so 0.75 shows as 0.75x and 1.0 as 1.0x. A speed
            // with three significant digits, such as 1.25, is rounded for display.
            GroupTitle(tr("Voice speed") + " · " + "%.2gx".format(s.voiceSpeed))
            Group {
                // The range 0.75 to 1.5 with 14 steps gives 16 stops that are 0.05 apart. The
                // callback also rounds, so a raw 1.2371 becomes round(24.742) = 25, and 25 / 20
                // gives 1.25.
                Slider(
                    value = s.voiceSpeed,
                    // Snap to steps of 0.05.
                    onValueChange = { f -> vm.update { it.copy(voiceSpeed = Math.round(20 * f) / 20f) } },
                    modifier = Modifier.padding(horizontal = 16.dp),
                    valueRange = 0.75f..1.5f,
                    steps = 14,
                    colors = SliderDefaults.colors(thumbColor = ZolaiColors.accent, activeTrackColor = ZolaiColors.accent),
                )
            }

            GroupTitle(tr("Personality"))
            // The translated labels keep the order of PERSONALITIES, so a segment index maps
            // straight back to the stored value.
            val personalities = PERSONALITIES.map { tr(it) }               // localise
            // indexOf returns -1 when the stored personality is not in the list, and coercing it
            // to 0 highlights the first segment instead.
            val current = PERSONALITIES.indexOf(s.personality).coerceAtLeast(0)
            // The untranslated PERSONALITIES[i] is stored, so the saved value does not depend on
            // the UI language.
            GlassSegmentedBar(personalities, current, { i ->
                vm.update { p -> p.copy(personality = PERSONALITIES[i]) }
            })

            GroupTitle(tr("Wake phrase"))
            Group {
                // The toggle label quotes the saved phrase, not the text being edited below it.
                ToggleItem(Icons.Outlined.RecordVoiceOver, "Start Live with \"${s.wakePhrase}\"", s.wakeEnabled) { z -> vm.update { it.copy(wakeEnabled = z) } }
                // The local text is keyed on the saved phrase, so it resets whenever s.wakePhrase
                // changes. Because the saved value is trimmed, saving replaces the field with the
                // trimmed phrase. Clearing the field leaves the old phrase saved.
                var phrase by rememberSaveable(s.wakePhrase) { mutableStateOf(s.wakePhrase) }
                OutlinedTextField(
                    value = phrase,
                    onValueChange = {
                        phrase = it
                        // Only a non-blank phrase is saved.
                        if (it.isNotBlank()) vm.update { st -> st.copy(wakePhrase = it.trim()) }
                    },
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                    label = { Text("Wake phrase") },
                    singleLine = true,
                    shape = MaterialTheme.shapes.extraLarge,
                )
                // The note in this group applies to the wake phrase feature.
                Text("Works while Zolai GPT is open.", Modifier.padding(horizontal = 16.dp, vertical = 4.dp), style = MaterialTheme.typography.bodySmall, color = ZolaiColors.textMuted)
            }
        }

        // The profile page is drawn entirely by EditProfile.
        SettingsPage.PROFILE -> { EditProfile(onBack) }

        // Language names are shown as stored in LANGUAGES, without tr.
        SettingsPage.LANGUAGE -> Choices(LANGUAGES, s.language, { it }) { l -> vm.update { p -> p.copy(language = l) } }

        SettingsPage.THEME -> {
            Choices(ThemeMode.entries, s.theme, { tr(it.label) }) { t -> vm.update { p -> p.copy(theme = t) } }
            GroupTitle(tr("Chat colour")); ChatColourPicker()
        }

        // The rows follow the key order of TEXT_SIZES. The checked key is the first one whose
        // value equals the stored textScale, and "Default" is used when none matches. getValue
        // cannot miss here, because k always comes from the map's own keys.
        SettingsPage.TEXT -> Choices(TEXT_SIZES.keys.toList(), TEXT_SIZES.entries.firstOrNull { it.value == s.textScale }?.key ?: "Default", { tr(it) }) { k -> vm.update { p -> p.copy(textScale = TEXT_SIZES.getValue(k)) } }

        SettingsPage.APPS -> {
            GroupTitle("Let Zolai GPT…")
            Group {
                // Each toggle flips one tool flag in the settings copy and leaves all other fields
                // unchanged.
                ToggleItem(Icons.Outlined.CalendarMonth, tr("Add calendar events"), s.toolCalendar) { v -> vm.update { it.copy(toolCalendar = v) } }
                ToggleItem(Icons.Outlined.TaskAlt, tr("Add tasks"), s.toolTasks) { v -> vm.update { it.copy(toolTasks = v) } }
                ToggleItem(Icons.Outlined.OpenInBrowser, tr("Open websites"), s.toolWebsites) { v -> vm.update { it.copy(toolWebsites = v) } }
                ToggleItem(Icons.Outlined.Call, tr("Phone calls (opens the dialer)"), s.toolPhone) { v -> vm.update { it.copy(toolPhone = v) } }
                ToggleItem(Icons.Outlined.Sms, tr("Messages: SMS, WhatsApp, Telegram, Viber, Messenger"), s.toolMessages) { v -> vm.update { it.copy(toolMessages = v) } }
                ToggleItem(Icons.Outlined.Email, tr("Email"), s.toolEmail) { v -> vm.update { it.copy(toolEmail = v) } }
                ToggleItem(Icons.Outlined.Map, tr("Google Maps: places and directions"), s.toolMaps) { v -> vm.update { it.copy(toolMaps = v) } }
                ToggleItem(Icons.Outlined.Alarm, tr("Alarms and timers"), s.toolAlarms) { v -> vm.update { it.copy(toolAlarms = v) } }
                ToggleItem(Icons.Outlined.PlayCircle, tr("YouTube, YouTube Music, Spotify"), s.toolMedia) { v -> vm.update { it.copy(toolMedia = v) } }
            }
            // The footer explains that these tools only open other apps with fields filled in.
            Text(tr("Zolai GPT opens your own apps with everything filled in. Nothing is sent, called or booked until you tap it there."), style = MaterialTheme.typography.bodySmall, color = ZolaiColors.textMuted, modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp))
        }

        SettingsPage.AGENDA -> {
            // The agenda items come from their own flow on the view model, separate from settings.
            val items by vm.items.collectAsState()

            val context = LocalContext.current
            Group {
                RowItem(Icons.Outlined.CalendarMonth, tr("Open my calendar app"), onClick = {
                    runCatching { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("content://com.android.calendar/time/${System.currentTimeMillis()}")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
                })
            }

            Group {
                // With no items the hint is shown, and the loop below then draws nothing.
                if (items.isEmpty()) Text("Nothing yet. Ask Zolai GPT to add an event or a task.", Modifier.padding(16.dp), style = MaterialTheme.typography.bodyMedium, color = ZolaiColors.textMuted)
                items.forEach { item ->
                    AgendaRow(item, { done -> vm.setDone(item, done) }, { vm.delete(item) })
                }
            }
        }

        SettingsPage.SAVED -> {
            // The draft survives configuration changes, but it is not tied to any saved setting.
            var draft by rememberSaveable { mutableStateOf("") }
            Group {
                // Both switches call setLearn and setSync rather than update, so any side effects
                // of those settings stay in the view model.
                SwitchRow(tr("Learn from chats"), tr("Zolai GPT saves lasting things you tell it (your name, work, likes). You can delete any of them here."), s.learnMemory) { vm.setLearn(it) }
                SwitchRow(tr("Sync chats"), tr("Keep your chats in your account and see them in the web app too. Locked chats stay on this phone."), s.syncChats) { vm.setSync(it) }
            }
            Text("Zolai GPT uses these in every chat.", Modifier.padding(6.dp), style = MaterialTheme.typography.bodyMedium, color = ZolaiColors.textMuted)

            Group {
                // Each saved entry gets a remove button that passes the entry's text to
                // removeInfo. Identical entries are therefore identified by value.
                s.savedInfo.forEach { info ->
                    Row(Modifier.fillMaxWidth().padding(start = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                        Text(info, Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
                        IconButton(onClick = { vm.removeInfo(info) }) { Icon(Icons.Default.Close, null) }
                    }
                }
                Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                    OutlinedTextField(
                        value = draft,
                        onValueChange = { draft = it },
                        modifier = Modifier.weight(1f),
                        label = { Text("Add info") },
                        shape = MaterialTheme.shapes.extraLarge,
                    )
                    // The draft is passed to addInfo exactly as typed, with no trim or blank check
                    // here, and then the field is cleared.
                    IconButton(onClick = {
                        vm.addInfo(draft)
                        draft = ""
                    }) { Icon(Icons.Default.Add, null) }
                }
            }
        }
    }
}
