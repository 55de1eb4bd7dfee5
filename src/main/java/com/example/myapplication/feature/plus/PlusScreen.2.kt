/*
 * Shows the subscription screen built from the view model's state, with one branch chosen by the
 * account kind: owners get usage statistics, paid plans get their plan card, and free and admin
 * accounts get benefits and tier cards. Taps on manage or subscribe go through the view model,
 * which hands back a URL that the screen opens with the current context. Everything sits in one
 * Box, so the pinned close button, the forget-server bar and dialog, the busy overlay and the
 * error banner all draw over the scrolling column. The local showSignOut flag is the only state
 * the screen keeps itself.
 */
package com.example.myapplication.feature.plus

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.myapplication.brand.tr
import com.example.myapplication.data.net.ApiStats
import com.example.myapplication.feature.shell.pill
import java.text.NumberFormat

/**
 * Plus / Ultra subscription screen. Paid accounts see their plan card,
 * free and admin accounts see the benefits and the tiers, and the owner
 * gets the dashboard instead.
 */
@Composable
fun PlusScreen(vm: PlusViewModel) {
    // Every new state value recomposes the screen, and this single snapshot drives the branch, the
    // busy overlay and the error banner together.
    val s by vm.state.collectAsState()
    val context = LocalContext.current
    // Held with remember, not rememberSaveable, so an open confirm dialog closes again after a
    // configuration change.
    var showSignOut by remember { mutableStateOf(false) }
    // Children of a Box are drawn in order, so everything declared after the Column layers above
    // the scrolled content.
    Box(
        modifier = Modifier.fillMaxSize().background(PlusColors.bg),
        contentAlignment = Alignment.TopCenter
    ) {
        // Scrollable content.
        Column(
            modifier = Modifier
                .widthIn(max = 860.dp)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Spacer(Modifier.height(60.dp)) // room for the pinned close button
            Header(s)

            // Owners see only their dashboard and never the tier list, while Free and Admin share
            // one branch and differ only in the extra card and which tier is highlighted.
            when (s.kind) {
                PlusKind.Owner -> { OwnerDashboard(vm); }
                PlusKind.Plus, PlusKind.Ultra -> {
                    // The view model gets the portal URL and passes it to the callback, which
                    // opens it with the screen's context.
                    PlanCard(
                        s = s,
                        onManage = { vm.openPortal { url ->
                            openUrl(context, url)
                        } }
                    )
                }
                PlusKind.Free, PlusKind.Admin -> {
                    Benefits()
                    if (s.kind == PlusKind.Admin) AdminCard()
                    // An empty list shows the loading card, and loadingTiers tells that card
                    // whether a request is still running or none is.
                    if (s.tiers.isEmpty()) {
                        LoadingCard(loading = s.loadingTiers)
                    } else {
                        s.tiers.forEach { tier ->
                            TierCard(
                                tier = tier,
                                emphasized = when (s.kind) {
                                    // Only Free and Admin reach this point, so a Free account
                                    // highlights the tier whose id is "plus" and an Admin
                                    // highlights "ultra"; with tiers plus and ultra, Free
                                    // emphasises the first card and Admin the second.
                                    PlusKind.Free -> tier.id == "plus"
                                    else -> tier.id == "ultra"
                                },
                                onTap = { vm.subscribe(tier.id) { url: String -> openUrl(context, url) } }
                            )
                        }
                    }
                    Text(
                        text = tr(
                            "Cancel any paid subscription anytime from Manage Subscription. Free accounts can pay with a debit/credit card where supported; paid subscriptions also accept Apple Pay and Google Pay where available."
                        ),
                        color = PlusColors.muted,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }

            // Extra bottom space lets the last lines scroll clear of the forget-server bar and the
            // error banner pinned at the bottom.
            Spacer(Modifier.height(120.dp))
        }

        // Pinned close button (✕) top-right.
        val activity = LocalContext.current as? Activity
        // This sits outside the scrolling Column, so it stays at the top right while content
        // scrolls; if the context is not an Activity, activity is null and the tap does nothing.
        IconGlass(
            icon = AppSymbol.Xmark,
            tint = PlusColors.text,
            background = Color(0x38FFFFFF),
            sizeDp = 16,
            frame = 30,
            onClick = { activity?.finish() },
            modifier = Modifier.align(Alignment.TopEnd).padding(top = 14.dp, end = 16.dp)
        )

        // Re-bind bar — only shown when a server has been configured.
        if (ServerStore.activeUrl().isNotEmpty()) {
            // A tap only raises the flag, and the dialog below does the actual forgetting after
            // the user confirms.
            Text(
                text = "Not ${Branding.name}? Forget this server",
                color = Color(0x66FFFFFF),
                style = MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.Bold),
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .navigationBarsPadding()
                    .padding(bottom = 14.dp)
                    .clickable { showSignOut = true }
            )
        }

        if (showSignOut) {
            // On confirm, the stored server and the auth tokens are cleared before the flag is
            // reset and the activity finished; dismiss only hides the dialog.
            ConfirmDialog(
                title = "Forget this server?",
                body = "You'll need your server address again to use ${Branding.name}.",
                accent = Color(0xFFFF8C75),
                onConfirm = {
                    ServerStore.signOut()
                    AuthTokens.signOut()
                    showSignOut = false
                    activity?.finish()
                },
                onDismiss = { showSignOut = false }
            )
        }

        // Busy overlay.
        if (s.busy) {
            // A translucent full-size layer over the content with the spinner centred, shown for
            // as long as state.busy is true.
            Box(
                modifier = Modifier.fillMaxSize().background(PlusColors.bg.copy(alpha = 0.6f)),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(color = PlusColors.accent2)
            }
        }

        // Error banner.
        s.error?.let { msg ->
            Snack(
                text = msg,
                onDismiss = { vm.dismissError() },
                modifier = Modifier.align(Alignment.BottomCenter).navigationBarsPadding().padding(16.dp)
            )
        }
    }
}

/** The list of reasons to upgrade, one icon and line per row. */
@Composable
private fun Benefits() {
    Section(tr("Why upgrade"))
    // Each pair is an icon and a translated line, shown in one row.
    listOf(
        "\u26a1" to tr("Answers without waiting \u2014 more credits every month"),
        "\ud83e\udde0" to tr("Thinking, Pro and GPT models for study, work and code"),
        "\ud83c\udf99\ufe0f" to tr("Longer Live voice talks in Zomi, Burmese and English"),
        "\ud83d\uddbc\ufe0f" to tr("Pictures, files, subtitles and PDFs made for you"),
        "\ud83d\udd17" to tr("Read TikTok, Facebook, Instagram and YouTube links"),
        "\ud83d\udcf1" to tr("Ultra: build your own Android app (APK)")
    ).forEach { (icon, text) ->
        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = 5.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A fixed 34 dp icon column keeps every text line starting at the same x position,
            // whatever width the icon glyph has.
            Text(icon, modifier = Modifier.width(34.dp), fontSize = 20.sp)
            Text(text, color = PlusColors.text, style = MaterialTheme.typography.bodyLarge)
        }
    }
}

/** A pill showing a label and its credit cost. */
@Composable
private fun Cost(label: String, value: Int) {
    // Renders as the label, a middle dot, then the number, for example "Chat · 5" for label Chat
    // and value 5.
    Text(
        "$label \u00b7 $value",
        modifier = Modifier.pill(PlusColors.card2).padding(horizontal = 12.dp, vertical = 8.dp),
        color = PlusColors.text,
        style = MaterialTheme.typography.labelLarge
    )
}

/** Translucent rounded card with a thin outline. */
@Composable
private fun GlassCard(content: @Composable () -> Unit) {
    // Clipping before background makes the fill follow the 24 dp rounded corners, and the border
    // reuses the same shape so outline and fill match.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(24.dp))
            .background(Color(0x14FFFFFF))
            .border(1.dp, PlusColors.line, RoundedCornerShape(24.dp))
            .padding(16.dp)
    ) {
        content()
    }
}

/** Owner-only usage statistics; loads them once when shown. */
@Composable
private fun OwnerDashboard(vm: PlusViewModel) {
    val stats by vm.stats.collectAsState()
    // Keyed on Unit, the load runs once each time the dashboard enters composition, so leaving the
    // Owner branch and coming back loads the stats again.
    LaunchedEffect(Unit) {
        vm.loadStats()
    }
    // Remembered so the formatter is not rebuilt on each recomposition; it uses the default
    // locale's digit grouping.
    val format = remember { NumberFormat.getIntegerInstance() }
    Section(tr("Owner: dashboard"))
    // Copying the delegated value into a local val lets the null check below smart-cast it for the
    // call to OwnerStatsContent.
    val current: ApiStats? = stats
    if (current == null) {
        Text(
            tr("Loading\u2026"),
            color = PlusColors.muted,
            style = MaterialTheme.typography.bodySmall
        )
        // Returning early from this composable leaves only the section title and the loading text
        // until the stats arrive.
        return
    }
    GlassCard {
        OwnerStatsContent(format, current, vm)
    }
}
