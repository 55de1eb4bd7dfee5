/*
 * Shows the sign-in welcome screen: a swipe-up intro first, then an animated headline over a
 * tappable orb field, with sign-in buttons, an agreement checkbox and a slide-up email sheet. The
 * `agreed` flag gates every sign-in action through `go`. Tapping a button without agreeing bumps
 * `nudge`, which makes `AgreementRow` shake and turn its box red. The picked orb from
 * `OrbFountain` drives the description pill above the buttons. The error line and the Google busy
 * flag are suppressed while the email sheet is open.
 */
package com.example.myapplication.feature.auth

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.AutoAwesome
import androidx.compose.material.icons.rounded.ChatBubble
import androidx.compose.material.icons.rounded.Diamond
import androidx.compose.material.icons.rounded.GraphicEq
import androidx.compose.material.icons.rounded.Image
import androidx.compose.material.icons.rounded.MenuBook
import androidx.compose.material.icons.rounded.Translate
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.example.myapplication.auth.AuthMode
import com.example.myapplication.auth.AuthViewModel
import com.example.myapplication.brand.tr

/** Feature bubbles; the last ones carry no icon or text. */
private val bubbles = listOf(
    Bubble(0.50f, 0.33f, 168.dp, Icons.Rounded.ChatBubble, "CHAT", "Ask anything, in Zomi, Burmese or English"),
    Bubble(0.04f, 0.37f, 120.dp, Icons.Rounded.GraphicEq, "LIVE", "Talk out loud and hear it answer"),
    Bubble(0.20f, 0.53f, 132.dp, Icons.Rounded.MenuBook, "BIBLE", "Read and search the Tedim Bible"),
    Bubble(0.64f, 0.55f, 104.dp, Icons.Rounded.Translate, "ZOMI", "Translate to and from Zomi"),
    Bubble(0.02f, 0.58f, 70.dp, Icons.Rounded.Image, "", "Create and edit pictures"),
    Bubble(0.80f, 0.30f, 64.dp, Icons.Rounded.Diamond, "", "Gems: your own assistants"),
    Bubble(0.40f, 0.30f, 52.dp, Icons.Rounded.AutoAwesome, "", "Files: PDF, Word, Excel, ZIP"),
    Bubble(0.12f, 0.29f, 40.dp, null),
    Bubble(0.30f, 0.45f, 30.dp, null),
    Bubble(0.86f, 0.44f, 44.dp, null),
    Bubble(0.50f, 0.62f, 34.dp, null),
    Bubble(0.70f, 0.40f, 26.dp, null),
    Bubble(0.06f, 0.48f, 32.dp, null),
    Bubble(0.90f, 0.60f, 38.dp, null),
    Bubble(0.42f, 0.50f, 24.dp, null),
)

@Composable
fun WelcomeScreen(auth: AuthViewModel) {
    val state by auth.uiState.collectAsState()
    val context = LocalContext.current

    // Saveable, so an open email sheet stays open across configuration changes.
    val sheetOpen = rememberSaveable { mutableStateOf(false) }
    // Starts checked when the agreement was stored earlier, so returning users need not tick it
    // again.
    val agreed = rememberSaveable { mutableStateOf(Agreement.accepted(context)) }
    // Set once the intro is swiped away; already set when the agreement was accepted before.
    val intro = rememberSaveable { mutableStateOf(Agreement.accepted(context)) }
    // Only counts failed taps to trigger the shake. It uses plain `remember`, so after recreation
    // it restarts at 0 and the shake does not replay.
    val nudge = remember { mutableStateOf(0) }
    // Null hides the description pill. `OrbFountain` sets it when an orb is picked.
    val orb = remember { mutableStateOf<Orb?>(null) }

    // Runs `action` only after agreement. `Agreement.accept` is called on every permitted tap,
    // before the action, so the acceptance is stored even if sign-in then fails.
    fun go(action: () -> Unit) {
        if (agreed.value) {
            Agreement.accept(context)
            action()
        } else {
            // Not agreed yet: shake the agreement row instead.
            nudge.value++
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(IntroPaper),
        contentAlignment = Alignment.TopStart,
    ) {
        // Until `SwipeUpIntro` reports completion, only the intro is drawn. The buttons below are
        // gated on the same flag.
        if (!intro.value) {
            SwipeUpIntro { intro.value = true }
        } else {
        BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
            // Focal point in pixels: horizontally centred, 40% down. On a 1080×2400 px screen this
            // gives (540, 960).
            val center = Offset(constraints.maxWidth / 2f, constraints.maxHeight * 0.4f)
            // Fades and lifts the headline in once.
            val shown = remember { Animatable(0f) }
            // Keyed on `Unit`, so the fade runs once each time this branch enters composition,
            // taking 700 ms from 0 to 1.
            LaunchedEffect(Unit) { shown.animateTo(1f, tween(700)) }

            // The lambda stores whichever orb the fountain reports into `orb`.
            OrbFountain(center, Modifier.fillMaxSize()) { orb.value = it }

            // Subtracting 32dp, half the 64dp size, centres the white plus button on `center`.
            Box(
                modifier = Modifier
                    .offset { IntOffset((center.x - 32.dp.toPx()).toInt(), (center.y - 32.dp.toPx()).toInt()) }
                    .size(64.dp)
                    .shadow(10.dp, CircleShape, ambientColor = Color(0x33000000), spotColor = Color(0x33000000))
                    .clip(CircleShape)
                    .background(Color.White),
                contentAlignment = Alignment.Center,
            ) {
                Icon(Icons.Rounded.Add, contentDescription = null, modifier = Modifier.size(28.dp), tint = IntroInk)
            }

            // The top edge sits 48dp below `center`, plus 24dp × (1 − shown). At shown 0 it is
            // 72dp below, then it rises to 48dp while alpha follows `shown`.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .offset { IntOffset(0, (center.y + 48.dp.toPx() + 24.dp.toPx() * (1f - shown.value)).toInt()) }
                    .padding(horizontal = 28.dp)
                    .alpha(shown.value),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = tr("Meet Zolai GPT."),
                    style = MaterialTheme.typography.headlineMedium,
                    color = IntroInk,
                    textAlign = TextAlign.Center,
                )
                Text(
                    text = tr("Your Zomi AI companion."),
                    style = MaterialTheme.typography.headlineMedium,
                    color = IntroInk,
                    textAlign = TextAlign.Center,
                )
            }
        }
        }

        // The sign-in controls appear only after the intro, anchored to the bottom above the
        // navigation bar.
        if (intro.value) {
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(horizontal = 24.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Description of the orb picked in the fountain above.
            androidx.compose.animation.AnimatedVisibility(visible = orb.value != null, enter = fadeIn(), exit = fadeOut()) {
                // Shows the picked orb's `about` text run through `tr`. It falls back to an empty
                // string when no orb is picked.
                Text(
                    text = orb.value?.let { tr(it.about) } ?: "",
                    modifier = Modifier
                        .padding(bottom = 6.dp)
                        .clip(CircleShape)
                        .background(Color(0x14000000))
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    color = IntroInk,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleSmall,
                )
            }
            // Errors from the view-model state are hidden while the sheet is open.
            state.error?.let {
                if (!sheetOpen.value) {
                    Text(
                        text = it,
                        style = MaterialTheme.typography.bodySmall,
                        textAlign = TextAlign.Center,
                        color = Color(0xFFC62828),
                    )
                }
            }

            // The third argument is the loading flag, passed as true only while the sheet is
            // closed.
            LightPill(
                tr("Continue with Google"),
                { go { auth.signInWithGoogle(context) } },
                state.isLoading && !sheetOpen.value,
            ) { GoogleG() }

            // Clears old messages and forces login mode before opening the sheet.
            BlackPill(tr("Use email")) {
                go { auth.clearMessages(); auth.setAuthMode(AuthMode.LOGIN); sheetOpen.value = true }
            }

            // `onChange` only updates local state. Persisting the choice happens later, in `go`.
            AgreementRow(
                state = agreed.value,
                nudge = nudge.value,
                onChange = { agreed.value = it },
                linkColor = IntroInk,
                textColor = IntroMuted,
                checkColor = IntroInk,
            )

            Text(
                text = tr("Zolai GPT is for @gmail.com accounts."),
                style = MaterialTheme.typography.labelSmall,
                color = IntroMuted,
                textAlign = TextAlign.Center,
            )
        }
        }

        // Declared last in the `Box`, so the sheet draws above everything else. `{ it }` slides it
        // by its full height.
        AnimatedVisibility(
            visible = sheetOpen.value,
            enter = slideInVertically { it } + fadeIn(),
            exit = slideOutVertically { it } + fadeOut(),
        ) {
            // On dismissal, messages are cleared before closing so the screen underneath doesn't
            // show a stale sheet error.
            EmailSignIn(auth) {
                auth.clearMessages()
                sheetOpen.value = false
            }
        }
    }
}

/**
 * Agreement to the terms and privacy policy, each a link. The row shakes
 * whenever [nudge] changes to a non-zero count.
 */
@Composable
private fun AgreementRow(
    state: Boolean,
    nudge: Int,
    onChange: (Boolean) -> Unit,
    linkColor: Color = OnDusk,
    textColor: Color = OnDuskMuted,
    checkColor: Color = Color.White,
) {
    val context = LocalContext.current
    // Horizontal shake offset in dp, applied through `offset` on the row.
    val shake = remember { Animatable(0f) }
    // Keyed on `nudge`, so each increment cancels any running shake and starts a new one. A value
    // of 0 at first composition does nothing.
    LaunchedEffect(nudge) {
        // A decaying wobble of six 55 ms steps, about 330 ms in all, always ending back at 0.
        if (nudge != 0) for (target in listOf(14f, -12f, 9f, -6f, 3f, 0f)) {
            shake.animateTo(target, tween(55))
        }
    }

    val link = SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline)
    val notice = buildAnnotatedString {
        append(tr("I agree to the") + " ")
        // Tags "terms" and "privacy" identify the clickable spans. Each tap opens its page through
        // `openUrl`.
        withLink(LinkAnnotation.Clickable("terms", TextLinkStyles(link)) {
            openUrl(context, "https://app.example/terms-of-use")
        }) { append(tr("Terms of Use")) }
        append(" " + tr("and") + " ")
        withLink(LinkAnnotation.Clickable("privacy", TextLinkStyles(link)) {
            openUrl(context, "https://app.example/privacy-policy")
        }) { append(tr("Privacy Policy")) }
    }

    // The row converts the shake dp to whole pixels. Tapping anywhere on it toggles the box, not
    // just the checkbox itself.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .offset { IntOffset(shake.value.dp.roundToPx(), 0) }
            .clip(CircleShape)
            .clickable { onChange(!state) }
            .padding(end = 12.dp),
    ) {
        Checkbox(
            checked = state,
            onCheckedChange = onChange,
            colors = CheckboxDefaults.colors(
                checkedColor = checkColor,
                uncheckedColor = if (nudge > 0 && !state) Color(0xFFE53935) else textColor,
                checkmarkColor = if (checkColor == Color.White) DuskAccent else Color.White,
            ),
        )
        Text(
            text = notice,
            style = MaterialTheme.typography.labelMedium,
            color = textColor,
        )
    }
}

/**
 * `FLAG_ACTIVITY_NEW_TASK` allows starting from a non-Activity context.
 */
private fun openUrl(context: android.content.Context, url: String) {
    // Any failure, such as no app able to open the link, is swallowed, so the tap simply does
    // nothing.
    runCatching {
        context.startActivity(
            android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url))
                .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}

/** Google's multicolour "G" mark. */
@Composable
private fun GoogleG() {
    Canvas(modifier = Modifier.size(20.dp)) {
        // For a 20dp canvas the stroke is 4dp. The 2dp inset keeps the stroke inside the canvas,
        // and the arcs sit in a 16dp square.
        val stroke = size.minDimension * 0.20f
        val inset = stroke / 2f
        val arcSize = Size(size.width - stroke, size.height - stroke)
        val topLeft = Offset(inset, inset)
        val s = Stroke(stroke)
        // red (top), yellow (left), green (bottom), blue (right)
        drawArc(Color(0xFFEA4335), 200f, 115f, false, topLeft, arcSize, style = s)
        drawArc(Color(0xFFFBBC05), 135f, 65f, false, topLeft, arcSize, style = s)
        drawArc(Color(0xFF34A853), 45f, 90f, false, topLeft, arcSize, style = s)
        drawArc(Color(0xFF4285F4), -45f, 90f, false, topLeft, arcSize, style = s)
        // the G's horizontal bar
        drawRect(
            color = Color(0xFF4285F4),
            topLeft = Offset(size.width / 2f, size.height / 2f - inset),
            size = Size(size.width / 2f, stroke),
        )
    }
}
