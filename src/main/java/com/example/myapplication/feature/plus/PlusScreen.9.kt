/*
 * Builds small Plus-screen pieces: numbered step rows, outlined-field colours in the screen
 * palette, model display names, a plan status line from ApiCredits, and prices after a percentage
 * discount. Both discount helpers round to whole cents, and price then formats the result.
 * planLine relies on the integer formatter declared at the end of the file.
 */
package com.example.myapplication.feature.plus

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.example.myapplication.data.net.ApiCredits
import com.example.myapplication.data.net.ApiPromo
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A numbered step: the number in a round badge, then a line of text. */
@Composable
private fun Step(number: Int, text: String) {
    Row(modifier = Modifier.padding(vertical = 5.dp), verticalAlignment = Alignment.Top) {
        Text(
            text = "$number", color = P.OnAccent, style = MaterialTheme.typography.labelLarge, textAlign = TextAlign.Center,
            modifier = Modifier.size(24.dp).clip(CircleShape).background(P.Accent).padding(top = 3.dp),
        )
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives the text the rest of the row, so long lines wrap instead of pushing
        // past the edge.
        Text(text = text, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium, color = P.Text)
    }
}

/** Outlined text field colours in the Plus palette. */
@Composable
private fun fieldColors(): TextFieldColors = OutlinedTextFieldDefaults.colors(
    focusedTextColor = P.Text,
    unfocusedTextColor = P.Text,
    cursorColor = P.Text,
    focusedBorderColor = Color(0xFF8C7BFF),
    unfocusedBorderColor = P.Line,
    focusedLabelColor = P.Text,
    unfocusedLabelColor = P.Muted,
)

/** `usd` after the current sale percentage. */
private fun less(usd: Double, percent: Int): Double {
    if (percent <= 0) return usd
    // usd * (100 - percent) is the discounted amount in cents, rounded and turned back into
    // dollars: 19.99 at 35% gives 1299.35, then 1299, then 12.99.
    return Math.round(usd * (100 - percent)) / 100.0
}

/** Display name for a model id; unknown ids are shown as they are. */
private fun modelName(id: String): String = when (id) {
    "gpt" -> "GPT Pro"
    "pro" -> "Pro"
    "fast" -> "Fast"
    "thinking" -> "Thinking"
    else -> id
}

/** Status line: the current plan, its end date and any top-up credits (`extra`). */
private fun planLine(credits: ApiCredits): String {
    // Server-provided name; the capitalized plan id as fallback.
    val name = credits.plans.find { it.id == credits.plan }?.name
        ?: credits.plan.replaceFirstChar { it.uppercase() }
    // Date reads planUntil as epoch milliseconds, and the date is formatted in the device locale.
    val until = credits.planUntil?.let {
        SimpleDateFormat("d MMM yyyy", Locale.getDefault()).format(Date(it))
    }
    val topup = if (credits.extra > 0) " · ${count.format(credits.extra)} top-up" else ""
    // The free plan ignores the name and end date. A paid plan with no end date shows only its
    // name, without top-up credits.
    return if (credits.plan == "free") {
        "Free \u00b7 one-time credits" + topup
    } else {
        if (until != null) "$name plan until $until$topup" else "$name plan"
    }
}

/** `usd` after a promotion's percentage. */
private fun sale(usd: Double, promo: ApiPromo?): Double =
    if (promo != null && promo.percent > 0) Math.round(usd * (100 - promo.percent)) / 100.0 else usd

/** "14", or "13.07" with a Locale.US decimal point; "$" prefix for USD, else the currency code after. */
private fun price(amount: Double, currency: String): String {
    // Whole amounts print with no decimals, so 14.0 becomes "14". Others get two decimals with a
    // dot whatever the device locale.
    val s = if (amount % 1.0 == 0.0) amount.toInt().toString() else String.format(Locale.US, "%.2f", amount)
    return when {
        // Only USD gets a symbol; other codes follow the number, as in "13.07 EUR".
        currency.equals("USD", ignoreCase = true) -> "$$s"
        else -> "$s $currency"
    }
}

/**
 * Grouping follows the default locale, so 12000 prints as "12,000" in US English.
 */
private val count = NumberFormat.getIntegerInstance()
