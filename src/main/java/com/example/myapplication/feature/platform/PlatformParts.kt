/*
 * Small building blocks of the platform screens (muted notes, 16 dp boxes, chips, headings), the
 * owner's live panel (usage, pending claims, blocking) and the local-wallet claim form. The owner
 * panel reads OwnerLiveViewModel; the claim form sends through LocalPayViewModel and lists the
 * user's claims with their status.
 */
package com.example.myapplication.feature.platform

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.tr
import com.example.myapplication.data.net.ApiWallet
import com.example.myapplication.feature.shell.pill
import com.example.myapplication.feature.shell.springClick

/**
 * Small muted text used for notes and status lines throughout these panels.
 */
@Composable
fun Muted(text: String, modifier: Modifier = Modifier) {
    Text(text, modifier = modifier, color = ZolaiColors.textMuted, style = MaterialTheme.typography.bodySmall)
}

@Composable
fun Head(text: String) {
    // A semibold heading with extra space above, marking each section of a panel.
    Text(text, modifier = Modifier.padding(top = 18.dp, bottom = 6.dp), fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.titleMedium)
}

@Composable
fun Box16(content: @Composable ColumnScope.() -> Unit) {
    // The first padding sits outside the border and spaces stacked boxes 6 dp apart. The second
    // sits inside the border and keeps the content 16 dp from the outline.
    Column(
        Modifier.fillMaxWidth().padding(vertical = 6.dp)
            .border(1.dp, ZolaiColors.outline, RoundedCornerShape(16.dp)).padding(16.dp),
        content = content,
    )
}

@Composable
fun Chip(text: String, accent: Boolean = false, onClick: () -> Unit) {
    // springClick comes before the pill and the padding, so the whole pill, padding included,
    // responds to taps. accent switches both the fill and the text colour.
    Text(
        text,
        modifier = Modifier.springClick(onClick = onClick)
            .pill(if (accent) ZolaiColors.accent else ZolaiColors.surfaceHigh)
            .padding(horizontal = 14.dp, vertical = 8.dp),
        color = if (accent) ZolaiColors.onAccent else ZolaiColors.text,
        style = MaterialTheme.typography.labelLarge,
    )
}

/** Owner only: live usage, pending wallet claims to approve or reject, and blocking a user. */
@Composable
fun OwnerLive(model: OwnerLiveViewModel = hiltViewModel()) {
    // usage stays null until it has loaded, and the usage lines are drawn only once it is set.
    val usage by model.usage.collectAsState()
    val claims by model.claims.collectAsState()
    val message by model.message.collectAsState()
    // rememberSaveable keeps the typed address across configuration changes such as rotation.
    var blockEmail by rememberSaveable { mutableStateOf("") }
    Head(tr("Owner: live"))
    usage?.let { u ->
        Muted("${u.requests} ${tr("requests")} · ${u.errors} ${tr("errors")} · ${u.activeLastHour} ${tr("active in the last hour")}")
        // At most the first eight feature counts are listed.
        u.features.take(8).forEach { Muted("${it.name} · ${it.requests}") }
        if (u.blocked.isNotEmpty()) Muted(tr("Blocked") + ": " + u.blocked.joinToString(", "))
    }
    Head(tr("Pending claims"))
    if (claims.isEmpty()) Muted(tr("No pending claims."))
    for (c in claims) {
        Box16 {
            Text("${c.wallet} · ${c.name} · ${c.amount} ${c.currency}", fontWeight = FontWeight.SemiBold)
            Muted("${c.email} · ${tr("Transaction number")}: ${c.ref}")
            Row(Modifier.padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Approve and Reject send the same claim to model.approve, with true or false as
                // the decision.
                Chip(tr("Approve"), true) { model.approve(c, true) }
                Chip(tr("Reject")) { model.approve(c, false) }
            }
        }
    }
    // Each keystroke is trimmed, so spaces cannot be entered at all: typing " a@b" leaves "a@b".
    OutlinedTextField(blockEmail, { blockEmail = it.trim() }, Modifier.fillMaxWidth().padding(top = 10.dp),
        label = { Text(tr("Gmail")) }, singleLine = true)
    Row(Modifier.padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Block and Unblock do nothing while the field is empty; Refresh asks the model to load
        // again.
        Chip(tr("Block")) { if (blockEmail.isNotBlank()) model.block(blockEmail, true) }
        Chip(tr("Unblock")) { if (blockEmail.isNotBlank()) model.block(blockEmail, false) }
        Chip(tr("Refresh")) { model.load() }
    }
    // The model's latest message, when there is one, appears under the buttons.
    message?.let { Muted(it, Modifier.padding(top = 6.dp)) }
}

/**
 * Local wallet payment: pick the wallet, name what was paid for and give the transaction number;
 * the claim is sent for the owner to check and listed with its status.
 */
@Composable
fun LocalPayClaim(wallets: List<ApiWallet>, items: List<Pair<String, String>>, model: LocalPayViewModel = hiltViewModel()) {
    val claims by model.claims.collectAsState()
    val sending by model.sending.collectAsState()
    // The choices start on the first wallet and the first item, or on an empty string when a list
    // is empty.
    var wallet by rememberSaveable { mutableStateOf(wallets.firstOrNull()?.id.orEmpty()) }
    var item by rememberSaveable { mutableStateOf(items.firstOrNull()?.first.orEmpty()) }
    var ref by rememberSaveable { mutableStateOf("") }
    var msg by rememberSaveable { mutableStateOf<String?>(null) }
    Head(tr("Paid with a local wallet?"))
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        wallets.forEach { w -> Chip(w.name, w.id == wallet) { wallet = w.id } }
    }
    // The number and holder are shown only for the selected wallet, and only when it has a number.
    // The labelled break stops at the first match.
    w@ for (w in wallets) if (w.id == wallet && w.number.isNotBlank()) { Muted("${w.number} · ${w.holder}"); break@w }
    Row(Modifier.padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        items.forEach { (id, name) -> Chip(name, id == item) { item = id } }
    }
    OutlinedTextField(ref, { ref = it }, Modifier.fillMaxWidth().padding(top = 10.dp),
        label = { Text(tr("Transaction number")) }, singleLine = true)
    Row(Modifier.padding(top = 10.dp)) {
        // While a claim is sending, the chip shows an ellipsis and ignores taps. A blank
        // transaction number gets a prompt instead of a send. Otherwise the model's callback shows
        // its message and empties the field for the next claim.
        Chip(if (sending) "…" else tr("Send"), true) {
            when {
                sending -> Unit
                ref.isBlank() -> msg = tr("Enter the transaction number.")
                else -> model.claim(wallet, item, ref) { msg = it; ref = "" }
            }
        }
    }
    // Messages pass through tr when shown, so the text the model hands back is translated too.
    msg?.let { Muted(tr(it), Modifier.padding(top = 6.dp)) }
    // Each claim the user has sent is listed on one line, with its status translated.
    claims.forEach { c -> Muted("${c.wallet} · ${c.name} · ${c.ref} · ${tr(c.status)}") }
}
