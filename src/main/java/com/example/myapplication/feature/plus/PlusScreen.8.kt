/*
 * Renders the referral card of the Plus screen from an ApiReferral and sends join requests to
 * PlusViewModel, with two helpers that copy the user's code or open a share sheet. Data flows one
 * way: the card reads referral fields to choose which blocks to show, and taps call
 * copyReferralCode, shareReferral or model.joinReferral, whose callbacks update the card's local
 * state. The typed code survives configuration changes through rememberSaveable, while the error
 * message is held with plain remember and is lost on recreation.
 */
package com.example.myapplication.feature.plus

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.myapplication.brand.tr
import com.example.myapplication.data.net.ApiReferral
import java.text.NumberFormat

/** Formats credit counts for display. */
private val count: NumberFormat = NumberFormat.getIntegerInstance()

/**
 * Invite card: explains the referral offer, shows the user's own code with copy and share
 * actions, and either the discount already applied or a field to join with a friend's code.
 */
@Composable
private fun ReferralCard(referral: ApiReferral, model: PlusViewModel) {
    val context = LocalContext.current
    Section(tr("Invite friends"))
    GlassCard {
        // percent is what a friend gets from this user's code; it is separate from discount, which
        // this user already got by joining someone else's code.
        val pctNum = referral.percent
        Text(
            text = tr("Share your link. Your friend gets $pctNum% off their first paid plan") +
                if (referral.reward > 0) {
                    val bonus = count.format(referral.reward)
                    tr(", and you get $bonus bonus credits when they buy.")
                } else {
                    "."
                },
            color = P.text,
            style = MaterialTheme.typography.bodyMedium,
        )

        // A blank code hides the copy, share and friends block, so an empty code is never copied
        // or shared.
        if (referral.code.isNotBlank()) {
            // The user's own code with a copy button.
            Spacer(Modifier.height(12.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    referral.code,
                    modifier = Modifier.weight(1f),
                    color = P.text,
                    fontWeight = FontWeight.SemiBold,
                    letterSpacing = 3.sp,
                    style = MaterialTheme.typography.headlineSmall,
                )
                // The two helpers take their arguments in opposite order: copy takes the context
                // first, share takes the referral first.
                Pill(tr("Copy"), modifier = Modifier.width(96.dp)) { copyReferralCode(context, referral) }
            }
            Spacer(Modifier.height(10.dp))
            Pill(tr("Share my link"), modifier = Modifier.fillMaxWidth()) { shareReferral(referral, context) }
            // The friends line shows only when at least one friend has bought a plan.
            if (referral.friends > 0) {
                Text(
                    tr("Friends who bought a plan: ${referral.friends}"),
                    modifier = Modifier.padding(top = 8.dp),
                    color = P.muted,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }

        // A positive discount is checked first, so once a code has been joined the join field
        // never shows, even if canJoin is still true.
        if (referral.discount > 0) {
            val pct = referral.discount
            val code = referral.joinedWith
            Text(
                "🎁 " + tr("Code $code: $pct% off your first paid plan — already in the prices above."),
                modifier = Modifier.padding(top = 12.dp),
                color = P.accent,
                style = MaterialTheme.typography.bodyMedium,
            )
        } else if (referral.canJoin) {
            var code by rememberSaveable { mutableStateOf("") }
            var msg by remember { mutableStateOf<String?>(null) }
            // working is collected from the view model and only changes the button label here.
            val working by model.working.collectAsState()
            Spacer(Modifier.height(14.dp))
            Text(tr("Have a friend's code?"), color = P.text, style = MaterialTheme.typography.titleSmall)
            if (referral.joinBonus > 0) {
                val jb = referral.joinBonus
                Text(
                    tr("Join with it and get") + " +$jb " + tr("credits now."),
                    color = P.muted,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            Row(modifier = Modifier.padding(top = 6.dp), verticalAlignment = Alignment.CenterVertically) {
                val fc = fieldColors()
                OutlinedTextField(
                    value = code,
                    onValueChange = { v ->
                        // Codes are upper-case letters and digits, at most 12 characters.
                        val up = v.uppercase().filter { it.isLetterOrDigit() }.take(12)
                        code = up
                    },
                    modifier = Modifier.weight(1f),
                    placeholder = { Text("e.g. ABCD12") },
                    singleLine = true,
                    colors = fc,
                )
                Spacer(Modifier.width(8.dp))
                Pill(if (working) "…" else tr("Apply"), modifier = Modifier.width(96.dp)) {
                    // The error callback stores the message. The trailing success lambda clears
                    // both the message and the field.
                    model.joinReferral(code, onError = { msg = it }) {
                        msg = null
                        code = ""
                    }
                }
            }
            // The stored message goes through tr only when it is shown, not when it is stored.
            msg?.let {
                Text(
                    tr(it),
                    modifier = Modifier.padding(top = 6.dp),
                    color = P.muted,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}

private fun copyReferralCode(context: Context, referral: ApiReferral) {
    // If the clipboard service is null, the safe call skips setting the clip, but the toast below
    // still shows.
    val cm = context.getSystemService(ClipboardManager::class.java)
    cm?.setPrimaryClip(ClipData.newPlainText("Referral code", referral.code))
    Toast.makeText(context, "Copied", Toast.LENGTH_SHORT).show()
}

private fun shareReferral(referral: ApiReferral, context: Context) {
    val code = referral.code
    val pct = referral.percent
    val link = referral.link
    // The code, percent and link are placed into one fixed sentence, so the link arrives exactly
    // as the server sent it.
    val text = "Try Polyglot Assistant — AI in Zomi, Burmese and English. Use my code $code for $pct% off your first plan (Pro and more): $link"
    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
    runCatching {
        // FLAG_ACTIVITY_NEW_TASK lets the chooser start from a non-Activity context. runCatching
        // swallows any launch exception, so a failed share does nothing instead of crashing.
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
