/*
 * Renders the owner's panel: a dashboard and live view, then a form that credits an account by
 * email with a plan or a number of credits. Typed inputs live in rememberSaveable state, while the
 * looked-up account, a status message and a busy flag are collected from PlusViewModel flows. The
 * Look up and Add buttons call the model, and its results flow back here as the message and a
 * balance summary. A shared integer formatter renders the credit counts.
 */
package com.example.myapplication.feature.plus

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.example.myapplication.brand.tr
import com.example.myapplication.data.net.ApiCredits
import com.example.myapplication.feature.platform.OwnerLive
import com.example.myapplication.feature.shell.pill
import com.example.myapplication.feature.shell.springClick
import com.example.myapplication.ui.glass.GlassSegmentedBar
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Composable
private fun OwnerPanel(model: PlusViewModel, credits: ApiCredits?) {
    OwnerDashboard(model)

    OwnerLive()

    // Owner-only: credit a user by email after a payment arrives.
    val looked by model.looked.collectAsState()
    val adminMessage by model.adminMessage.collectAsState()
    val working by model.working.collectAsState()
    // rememberSaveable keeps the typed values across recomposition and configuration changes; a
    // null ownerPlanId means no plan is chosen.
    var ownerEmail by rememberSaveable { mutableStateOf("") }
    var ownerPlanId by rememberSaveable { mutableStateOf<String?>(null) }
    var ownerAmount by rememberSaveable { mutableStateOf("") }
    var ownerNote by rememberSaveable { mutableStateOf("") }

    Section(tr("Owner: add credits"))
    Text(
        tr("After a payment arrives, enter the payer's Gmail, choose what they paid for and tap Add."),
        color = P.muted,
        style = MaterialTheme.typography.bodySmall,
    )
    OutlinedTextField(
        value = ownerEmail,
        onValueChange = { ownerEmail = it },
        label = { Text(tr("Gmail")) },
        singleLine = true,
        modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Email,
        ),
        colors = fieldColors(),
    )
    // What the payment covered: one of the plans or credit packs.
    val ownerPlans = credits?.plans.orEmpty()
    // "Credits" sits after every plan name, so its index is ownerPlans.size. Picking it makes
    // getOrNull return null and clears ownerPlanId. With two plans, tapping index 2 gives null.
    val ownerOptions = ownerPlans.map { it.name } + listOf(tr("Credits"))
    GlassSegmentedBar(
        options = ownerOptions,
        // 0 when no plan is chosen.
        selected = 1 + ownerPlans.indexOfFirst { it.id == ownerPlanId },
        onSelect = { index -> ownerPlanId = ownerPlans.getOrNull(index)?.id },
        compact = true,
        modifier = Modifier.padding(top = 10.dp),
    )
    // Input is filtered to digits, so toIntOrNull below fails only on an empty field or a value
    // past Int range, such as "99999999999".
    OutlinedTextField(
        value = ownerAmount,
        onValueChange = { ownerAmount = it.filter { ch -> ch.isDigit() } },
        label = { Text(tr("Credits to add (credit packs only)")) },
        singleLine = true,
        modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
        ),
        colors = fieldColors(),
    )
    // The note is cut to its first 200 characters as it is typed.
    OutlinedTextField(
        value = ownerNote,
        onValueChange = { ownerNote = it.take(200) },
        label = { Text(tr("Note (optional)")) },
        singleLine = true,
        modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
        colors = fieldColors(),
    )
    // Look up is always tappable, but Add is enabled only while canAdd holds.
    Row(
        modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Pill(
            tr("Look up"),
            Modifier.weight(1f),
        ) {
            // Taps are ignored while a request is running. The email is passed as typed, even if
            // blank.
            if (!working) model.lookUp(ownerEmail)
        }
        // Add needs a non-blank email and either a chosen plan or a parsable amount. With no plan
        // and an empty amount, it stays disabled.
        val canAdd = !working && ownerEmail.isNotBlank() &&
            (ownerPlanId != null || ownerAmount.toIntOrNull() != null)
        Text(
            tr(if (working) "Working…" else "Add"),
            modifier = Modifier
                .weight(1f)
                .springClick(canAdd) {
                    // When only a plan is chosen and the amount is empty, amount is sent as 0.
                    model.grant(
                        email = ownerEmail,
                        amount = ownerAmount.toIntOrNull() ?: 0,
                        note = ownerNote,
                        planId = ownerPlanId,
                    )
                }
                .pill(P.accent)
                .padding(vertical = 11.dp),
            color = P.onAccent,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelLarge,
        )
    }
    // Whatever status text the model last published stays shown until the model replaces or clears
    // it.
    adminMessage?.let {
        Text(it, color = P.text, style = MaterialTheme.typography.bodyMedium,
            modifier = Modifier.padding(top = 10.dp))
    }
    // Balance of the looked-up account.
    val looked_ = looked
    if (looked_ != null) {
        // Only the first character of the plan name is uppercased, so "pro" shows as "Pro".
        val planLabel = looked_.plan.replaceFirstChar { it.uppercase() }
        val left = count.format(looked_.left)
        val usedNum = count.format(looked_.used)
        // planUntil is read as epoch milliseconds and formatted with the device locale. When it is
        // null, the suffix is empty.
        val until = looked_.planUntil?.let { millis ->
            " · ${tr("until")} " +
                SimpleDateFormat("d MMM yyyy", Locale.getDefault()).format(Date(millis.toLong()))
        } ?: ""
        Text(
            "$planLabel · $left ${tr("credits left")} · ${tr("used")} $usedNum$until",
            color = P.muted,
            style = MaterialTheme.typography.bodyMedium,
            modifier = Modifier.padding(top = 6.dp),
        )
        // The referral hint appears only for a positive discount, and its plan names are joined
        // with "/".
        looked_.referral?.takeIf { it.discount > 0 }?.let { r ->
            Text(
                "🎁 " + tr("Referral ${r.joinedWith}: charge ${r.discount}% less for their first plan (${r.plans.joinToString("/")})."),
                color = P.accent,
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier.padding(top = 4.dp),
            )
        }
    }
}

/**
 * This single integer formatter follows the default locale's grouping, so 12345 shows as "12,345"
 * in an English locale.
 */
private val count: NumberFormat = NumberFormat.getIntegerInstance()
