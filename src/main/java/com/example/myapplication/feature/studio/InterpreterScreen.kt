/*
 * Renders a two-person voice interpreter on top of StudioViewModel, whose state flows (turns,
 * interpState, level, speaking, error) drive everything shown. The chosen languages, face-to-face
 * mode and auto-speak setting are read from the "interpreter" SharedPreferences and written back
 * whenever they change. A mic tap passes through a RECORD_AUDIO permission check before model.talk
 * runs with the current language pair, and typed text goes to model.type. Each SideCard shows the
 * newest translation aimed at its side and holds a MicOrb. The chat list takes index 0 of turns as
 * the newest turn and draws it at the bottom.
 */
package com.example.myapplication.feature.studio

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.VolumeOff
import androidx.compose.material.icons.automirrored.outlined.VolumeUp
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.DeleteSweep
import androidx.compose.material.icons.filled.Forum
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.Send
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material.icons.filled.SwapVert
import androidx.compose.material.icons.filled.Translate
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.tr

/**
 * Interpreter — a live, two-way voice translator.
 *
 * Each person has a card with its own language chip and mic. What one side
 * says is translated and shown on the other side's card. Face-to-face mode
 * turns the top card upside down for the person across the table.
 */

// (name, flag)
val INTERP_LANGS = listOf(
    "English" to "🇬🇧", "Burmese" to "🇲🇲", "Zomi (Tedim)" to "🟢", "Chinese" to "🇨🇳",
    "Thai" to "🇹🇭", "Malay" to "🇲🇾", "Korean" to "🇰🇷", "Japanese" to "🇯🇵",
    "Hindi" to "🇮🇳", "Spanish" to "🇪🇸", "French" to "🇫🇷", "German" to "🇩🇪",
    "Indonesian" to "🇮🇩", "Vietnamese" to "🇻🇳", "Arabic" to "🇸🇦",
    "Portuguese" to "🇵🇹", "Russian" to "🇷🇺",
)

// Gradient colours for the side A and side B cards.
internal val SideA = Color(0xFF6C4DFF) to Color(0xFF9B7BFF)
/**
 * For each side, first is the darker gradient stop, and it is also reused as the card shadow, the
 * mic tint and the highlight colour of a turn being spoken.
 */
internal val SideB = Color(0xFF0E9F8E) to Color(0xFF3CC8B4)

/**
 * Language, mode and typed-text state lives here and is handed down to the stateless helpers
 * below. Interpreter activity lives in the view model, so the helpers only read it and call back.
 */
@Composable
fun InterpreterScreen(onBack: () -> Unit, model: StudioViewModel = hiltViewModel()) {
    val c = ZolaiColors
    val ctx = LocalContext.current
    val clipboard = LocalClipboardManager.current
    // Remembered so the SharedPreferences lookup is not repeated on every recomposition.
    val prefs = remember { ctx.getSharedPreferences("interpreter", android.content.Context.MODE_PRIVATE) }

    // getString is typed as nullable, so the elvis keeps langA a plain String even if the stored
    // value comes back null.
    val aState = remember { mutableStateOf(prefs.getString("a", "English") ?: "English") }
    val bState = remember { mutableStateOf(prefs.getString("b", "Burmese") ?: "Burmese") }
    var langA by aState
    var langB by bState
    // When true, the side B card is drawn rotated 180° so a person across the table can read it.
    var faceToFace by remember { mutableStateOf(prefs.getBoolean("face", false)) }

    // Settings loaded from prefs; each change persists so they survive a restart.
    val autoSpeak by model.autoSpeak.collectAsState()
    // Unlike autoSpeak, hands-free is not restored from prefs, so it starts from whatever value
    // the view model holds.
    val handsFree by model.handsFree.collectAsState()
    // Restore the auto-speak default once on entering the screen.
    LaunchedEffect(Unit) { model.autoSpeak.value = prefs.getBoolean("speak", true) }
    // Re-runs whenever any key changes and rewrites all four values together. apply() commits them
    // asynchronously, so the UI never waits on disk.
    LaunchedEffect(langA, langB, faceToFace, autoSpeak) {
        prefs.edit()
            .putString("a", langA).putString("b", langB)
            .putBoolean("face", faceToFace).putBoolean("speak", autoSpeak)
            .apply()
    }

    val turns by model.turns.collectAsState()
    val interpState by model.interpState.collectAsState()
    // Microphone input level. MicOrb clamps it to 0..1 before drawing.
    val level by model.level.collectAsState()
    // Compared with each bubble's list index: the turn being read aloud shows Stop in its side's
    // colour.
    val speaking = model.speaking.collectAsState()
    // Non-null error text shows the animated banner above the side A card.
    val error by model.error.collectAsState()
    var typed by remember { mutableStateOf("") }
    // Side waiting for the microphone permission result.
    var pendingFrom by remember { mutableStateOf<String?>(null) }

    // Starts talking only when a side is pending and permission was granted. pendingFrom is
    // cleared either way, so a denial leaves no stale side to act on later.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        val from = pendingFrom
        if (from != null && granted) model.talk(from, langA, langB)
        pendingFrom = null
    }

    // Checks RECORD_AUDIO at each tap, because the user can revoke it while the screen is open.
    // Example: if side "b" is tapped without permission, pendingFrom becomes "b" and the system
    // dialog opens. Only after a grant does model.talk("b", langA, langB) run.
    fun talk(from: String) {
        val has = ctx.checkSelfPermission(Manifest.permission.RECORD_AUDIO) ==
            PackageManager.PERMISSION_GRANTED
        if (has) model.talk(from, langA, langB) else { pendingFrom = from; launcher.launch(Manifest.permission.RECORD_AUDIO) }
    }

    // The background is tinted toward SideB at the top and SideA at the bottom, matching where the
    // two cards sit. The inset paddings keep content clear of the status bar, navigation bar and
    // keyboard.
    Column(
        Modifier.fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(
                        lerp(c.background, SideB.first, 0.07f),
                        c.background,
                        lerp(c.background, SideA.first, 0.08f),
                    ),
                ),
            )
            .statusBarsPadding().navigationBarsPadding().imePadding(),
    ) {
        // ---- top bar: back + title + speaker/share/clear ----
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 2.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // stopAll runs before navigating back so no recording or playback continues after the
            // screen is left.
            IconButton(onClick = { model.stopAll(); onBack() }) { Icon(Icons.Default.ArrowBack, null) }
            Column(Modifier.weight(1f)) {
                Text(tr("Interpreter"), fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleLarge)
                Text(tr("Live voice translation"), color = c.textMuted, style = MaterialTheme.typography.labelMedium)
            }
            // The icon and its highlighted background both follow autoSpeak. Flipping it also
            // triggers the prefs effect above, so the choice survives a restart.
            ToolIcon(
                if (autoSpeak) Icons.AutoMirrored.Outlined.VolumeUp else Icons.AutoMirrored.Outlined.VolumeOff,
                tr("Speak translations"), autoSpeak,
            ) { model.autoSpeak.value = !autoSpeak }
            // Does nothing when there are no turns. Otherwise it sends the plain-text transcript
            // through the system share chooser.
            ToolIcon(Icons.Default.Share, tr("Share")) {
                if (turns.isNotEmpty()) {
                    val text = transcript(turns, langA, langB)
                    ctx.startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, text), null))
                }
            }
            ToolIcon(Icons.Default.DeleteSweep, tr("Clear")) { model.clear() }
        }

        // ---- side B card (shows what side A said, translated) ----
        SideCard(
            idx = "b",
            lang = langB,
            colors = SideB,
            onLangChange = { langB = it },
            text = turns.firstOrNull { it.from == "a" }?.text ?: "",
            state = interpState,
            level = level,
            onMic = { talk("b") },
            modifier = Modifier.padding(horizontal = 14.dp)
                .then(if (faceToFace) Modifier.rotate(180f) else Modifier),
        )

        // swap languages
        Box(Modifier.fillMaxWidth().padding(vertical = 2.dp), contentAlignment = Alignment.Center) {
            // This pill sits between the two cards and swaps their languages.
            Row(
                Modifier.shadow(6.dp, CircleShape).clip(CircleShape).background(c.surface)
                    .clickable {
                        // The three-step swap needs a temporary because both are separate state
                        // variables. The swap re-keys the prefs effect, and existing rows switch
                        // flags too, since rows use the current language pair.
                        val tmp = langA
                        langA = langB
                        langB = tmp
                    }
                    .padding(horizontal = 14.dp, vertical = 7.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(Icons.Default.SwapVert, null, Modifier.size(18.dp))
                Text(" ${tr("Swap")}", style = MaterialTheme.typography.labelLarge)
            }
        }

        // ---- chat body ----
        val list = rememberLazyListState()
        // Keyed on the size, so it fires when a turn is added or removed. Item 0 is the newest
        // turn, which reverseLayout places at the bottom.
        LaunchedEffect(turns.size) {
            if (turns.isNotEmpty()) list.animateScrollToItem(0)
        }
        // Takes all height left over after the cards, the banner, the chips and the input row.
        Box(Modifier.weight(1f).fillMaxWidth()) {
            // Shown over the list only when there are no turns. The LazyColumn below is still
            // composed, just empty.
            if (turns.isEmpty()) {
                Column(
                    Modifier.align(Alignment.Center).padding(24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Box(
                        Modifier.size(64.dp).clip(RoundedCornerShape(22.dp))
                            .background(Brush.linearGradient(listOf(SideA.first, SideB.second))),
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(Icons.Default.Translate, null, Modifier.size(32.dp), tint = Color.White)
                    }
                    Text(tr("Talk in your language"), Modifier.padding(top = 12.dp),
                        fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
                    Text(
                        tr("Tap a microphone and speak. Zolai GPT hears it, translates it and says it aloud for the other person."),
                        Modifier.padding(top = 4.dp), color = c.textMuted, textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
            // With reverseLayout, item 0 is laid out at the bottom and later items stack upward,
            // so older turns rise toward side B's card.
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(horizontal = 14.dp),
                state = list,
                contentPadding = PaddingValues(vertical = 10.dp),
                reverseLayout = true,
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // Each turn is a bubble with its speak (replay) and copy buttons; the index matches
                // it against speaking.
                itemsIndexed(turns) { i, _ -> TurnItemContent(turns, i, aState, bState, model, clipboard, speaking) }
            }
        }

        // error banner
        AnimatedVisibility(error != null) {
            // The elvis is needed because a delegated property like error cannot be smart-cast. It
            // also covers the frame while the banner animates out after error becomes null.
            Text("⚠️ ${error ?: ""}", Modifier.padding(horizontal = 18.dp, vertical = 4.dp),
                color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
        }
        OutOfCredits(model, error)

        // ---- side A card (shows what side B said, translated) ----
        SideCard(
            idx = "a",
            lang = langA,
            colors = SideA,
            onLangChange = { langA = it },
            text = turns.firstOrNull { it.from == "b" }?.text ?: "",
            state = interpState,
            level = level,
            onMic = { talk("a") },
            modifier = Modifier.padding(horizontal = 14.dp),
        )

        // ---- mode row ----
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Toggling this rotates the side B card and is persisted by the prefs effect.
            ModeChip(Icons.Default.Forum, tr("Face to face"), faceToFace) { faceToFace = !faceToFace }
            // handsFree still holds the value from before the toggle. So !handsFree means it is
            // being switched on, and listening starts on side A only if the interpreter is idle
            // (interpState is null).
            ModeChip(Icons.Default.Mic, tr("Hands-free"), handsFree) {
                model.handsFree.value = !handsFree
                // Turning hands-free on while idle starts listening on side A.
                if (!handsFree && interpState == null) talk("a")
            }
        }

        // ---- typing fallback ----
        Row(Modifier.fillMaxWidth().padding(start = 14.dp, end = 14.dp, bottom = 10.dp),
            verticalAlignment = Alignment.CenterVertically) {
            // The placeholder and the text field share this Box, so the hint sits under the empty
            // field.
            Box(
                Modifier.weight(1f).clip(CircleShape).background(c.surface)
                    .border(1.dp, c.outline.copy(alpha = 0.6f), CircleShape)
                    .padding(horizontal = 18.dp, vertical = 14.dp),
            ) {
                if (typed.isEmpty()) {
                    // The hint shows the direction typed text will take, from langA to langB.
                    Text("${tr("Or type…")} (${flag(langA)} → ${flag(langB)})", color = c.textMuted)
                }
                // singleLine keeps the pill one row high, so Enter does not add a newline.
                BasicTextField(
                    value = typed, onValueChange = { typed = it }, modifier = Modifier.fillMaxWidth(),
                    textStyle = MaterialTheme.typography.bodyLarge.copy(color = c.text),
                    singleLine = true,
                    cursorBrush = SolidColor(c.accent),
                )
            }
            Spacer(Modifier.width(8.dp))
            // Disabled while the text is blank. Tapping it sends the text with the current pair
            // and then clears the field.
            Box(
                Modifier.size(50.dp).clip(CircleShape)
                    .background(Brush.linearGradient(listOf(SideA.first, SideA.second)))
                    .clickable(enabled = typed.isNotBlank()) { model.type(typed, langA, langB); typed = "" },
                contentAlignment = Alignment.Center,
            ) {
                Icon(Icons.Default.Send, contentDescription = tr("Send"), tint = Color.White)
            }
        }
    }
}


/**
 * Top-bar button. active adds the soft accent circle and switches the tint, which is how the
 * speaker toggle shows its state.
 */
@Composable
private fun ToolIcon(icon: ImageVector, label: String, active: Boolean = false, onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        val bg = if (active) ZolaiColors.accentSoft else Color.Transparent
        Box(Modifier.size(38.dp).clip(CircleShape).background(bg),
            contentAlignment = Alignment.Center) {
            Icon(icon, contentDescription = label, modifier = Modifier.size(21.dp),
                tint = if (active) ZolaiColors.onAccentSoft else ZolaiColors.text)
        }
    }
}

/**
 * A pill toggle that fills with the accent colour and drops its outline when active.
 */
@Composable
private fun ModeChip(icon: ImageVector, label: String, active: Boolean, onClick: () -> Unit) {
    val c = ZolaiColors
    Row(
        Modifier.clip(CircleShape).background(if (active) c.accent else c.surface)
            .border(1.dp, if (active) Color.Transparent else c.outline.copy(alpha = 0.6f), CircleShape)
            .clickable(onClick = onClick).padding(horizontal = 14.dp, vertical = 9.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(icon, null, Modifier.size(17.dp),
            tint = if (active) c.onAccent else c.text)
        Text("  $label", color = if (active) c.onAccent else c.text,
            style = MaterialTheme.typography.labelLarge)
    }
}

/**
 * Both cards get the same shared state string. Each card works out its own status by comparing
 * that string with its idx ("a" or "b").
 */
@Composable
private fun SideCard(
    idx: String, lang: String,
    colors: Pair<Color, Color>,
    onLangChange: (String) -> Unit,
    text: String,
    state: String?, level: Float,
    onMic: () -> Unit, modifier: Modifier,
) {
    // The interpreter state names the side that is listening, or "busy" while translating.
    val listening = state == idx
    // While busy, both cards show the translating status and both mics are disabled.
    val busy = state == "busy"
    // Each card keeps its own dropdown open flag, so opening one menu does not affect the other
    // card.
    var expanded by remember { mutableStateOf(false) }
    Column(
        modifier.fillMaxWidth()
            .shadow(10.dp, RoundedCornerShape(28.dp), ambientColor = colors.first, spotColor = colors.first)
            .clip(RoundedCornerShape(28.dp))
            .background(Brush.linearGradient(listOf(colors.first, colors.second)))
            .padding(16.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // language chip
            Box {
                Row(
                    Modifier.clip(CircleShape).background(Color.White.copy(alpha = 0.22f))
                        .clickable { expanded = true }.padding(horizontal = 12.dp, vertical = 7.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text("${flag(lang)}  $lang", fontWeight = FontWeight.SemiBold, color = Color.White,
                        style = MaterialTheme.typography.labelLarge)
                    Text("  ▾", color = Color.White.copy(alpha = 0.8f), style = MaterialTheme.typography.labelSmall)
                }
                // Dismissing the menu, by tapping outside or pressing back, only closes it and
                // leaves the language unchanged.
                DropdownMenu(expanded, { expanded = false }) {
                    // Picking an item hands the name up to the screen, which stores and persists
                    // it, and then closes the menu.
                    INTERP_LANGS.forEach { (name, fl) ->
                        DropdownMenuItem(text = { Text("$fl  $name") }, onClick = { onLangChange(name); expanded = false })
                    }
                }
            }
            Spacer(Modifier.weight(1f))
            // Side "a" is labelled as the device holder and side "b" as the other person.
            Text(tr(if (idx == "a") "You" else "Them"), color = Color.White.copy(alpha = 0.8f),
                style = MaterialTheme.typography.labelMedium)
        }
        // status / result + mic
        Row(
            Modifier.fillMaxWidth().padding(top = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Branches are checked in order, so status wins over text. Example: with state "a",
            // card A reads "Listening…" while card B still shows its last translation.
            val lead = when {
                listening -> tr("Listening…")
                busy -> tr("Translating…")
                text.isNotBlank() -> text
                else -> tr("Tap the mic to speak")
            }
            // The larger style is used only when the line holds a real translation, not a status
            // or hint.
            val style = if (text.isNotBlank() && !listening && !busy) {
                MaterialTheme.typography.titleLarge
            } else {
                MaterialTheme.typography.titleMedium
            }
            Text(lead, Modifier.weight(1f).padding(end = 12.dp), color = Color.White,
                maxLines = 4, style = style)

            // Enabled when idle, or when this card is the one listening, so its Stop icon stays
            // tappable. Example: with state "a", card A's orb is enabled and card B's is disabled.
            MicOrb(listening = listening, busy = busy,
                level = level, tint = colors.first, enabled = state == null || listening,
                onClick = onMic)
        }
    }
}

/**
 * An 84dp drawing area around a 60dp button. The rings are drawn behind the button and can reach
 * the outer edge.
 */
@Composable
private fun MicOrb(listening: Boolean, busy: Boolean, level: Float, tint: Color,
                   enabled: Boolean, onClick: () -> Unit) {
    // Runs from 0 to 1 over 1400 ms and then jumps back to 0, which drives the expanding rings.
    val pulse by rememberInfiniteTransition("mic").animateFloat(
        0f, 1f, infiniteRepeatable(tween(1400), RepeatMode.Restart), label = "p",
    )
    // Smoothed over 90 ms so level jumps don't flicker. It eases back to 0 whenever listening
    // stops, shrinking the level disc.
    val lvl by animateFloatAsState(if (listening) level.coerceIn(0f, 1f) else 0f, tween(90), label = "l")
    Box(Modifier.size(84.dp).
        drawBehind {
            // r is half the shorter side, 42dp for the 84dp box, so a multiplier of 1 reaches the
            // edge.
            val r = size.minDimension / 2f
            // While listening, a filled disc grows from 0.72r at silence to r at full level.
            // Example: lvl 0.5 gives 0.86r.
            if (listening) {
                // level ring
                drawCircle(Color.White.copy(alpha = 0.18f), radius = r * (0.72f + lvl * 0.28f))
                // The ring grows from 0.7r to r while fading from alpha 0.5 to 0 within each pulse
                // cycle.
                drawCircle(Color.White.copy(alpha = (1 - pulse) * 0.5f), radius = r * (0.7f + pulse * 0.3f),
                    style = Stroke(2.dp.toPx()))
            } else if (!busy) {
                // When idle, a thinner and fainter version of the same ring invites a tap. While
                // busy, no rings are drawn.
                drawCircle(Color.White.copy(alpha = (1 - pulse) * 0.22f), radius = r * (0.7f + pulse * 0.3f),
                    style = Stroke(1.5.dp.toPx()))
            }
        }, contentAlignment = Alignment.Center) {
        // The button turns red while listening, and its white Stop icon stays readable on that
        // colour.
        Box(
            Modifier.size(60.dp).shadow(8.dp, CircleShape).clip(CircleShape)
                .background(if (listening) Color(0xFFFF4D5E) else Color.White)
                .clickable(enabled = enabled, onClick = onClick),
            contentAlignment = Alignment.Center,
        ) {
            // Busy has priority over listening in choosing the content: spinner, then Stop, then
            // Mic.
            if (busy) CircularProgressIndicator(Modifier.size(24.dp), color = tint, strokeWidth = 2.5.dp)
            else if (listening) Icon(Icons.Default.Stop, contentDescription = tr("Stop"), Modifier.size(28.dp), tint = Color.White)
            else Icon(Icons.Default.Mic, contentDescription = tr("Tap to talk"), Modifier.size(28.dp), tint = tint)
        }
    }
}

/**
 * Names missing from INTERP_LANGS, such as an unknown stored preference, fall back to a globe.
 */
internal fun flag(lang: String) = INTERP_LANGS.find { it.first == lang }?.second ?: "🌐"

/**
 * Reverses the newest-first list into oldest-first order and separates turns with a blank line.
 * Example: a turn from "a" with English and Burmese becomes "English: <heard>\nBurmese: <text>".
 */
private fun transcript(turns: List<InterpTurn>, a: String, b: String): String =
    turns.reversed().joinToString("\n\n") { t ->
        val src = if (t.from == "a") a else b
        // The listener's language is the opposite side's. Both come from the current pair, so a
        // swap before sharing relabels every turn.
        val dst = if (t.from == "a") b else a
        "$src: ${t.heard}\n$dst: ${t.text}"
    }
