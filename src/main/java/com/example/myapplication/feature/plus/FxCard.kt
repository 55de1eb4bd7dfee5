/*
 * Shows a US dollar price converted into a chosen local currency inside a collapsible card, and
 * saves the chosen currency and the open state in the "fx" shared preferences. FxCard starts
 * loadRates once when it first composes. Until loadRates returns, only a positive MMK rate from
 * the caller can produce a figure. loadRates tries a cached table under twelve hours old, then two
 * remote sources, then an older cached table, then the built-in FALLBACK map. It writes any fresh
 * table back in the first source's JSON shape so parse can read it again, and amount formats every
 * figure.
 */
package com.example.myapplication.feature.plus

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import com.example.myapplication.brand.tr
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.text.DateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * Currencies offered in the picker, in display order. Each entry holds the code used as the key
 * into rate tables, the symbol printed before amounts, and a name passed through tr for the
 * subtitle. The selected code must appear here, because the card looks it up with first, which
 * throws when nothing matches.
 */
private val MONEY = listOf(
    Money("MYR", "RM", "Malaysian ringgit"),
    Money("MMK", "Ks", "Myanmar kyat"),
    Money("SGD", "S$", "Singapore dollar"),
    Money("THB", "฿", "Thai baht"),
    Money("INR", "₹", "Indian rupee"),
    Money("PHP", "₱", "Philippine peso"),
    Money("IDR", "Rp", "Indonesian rupiah"),
    Money("EUR", "€", "Euro"),
    Money("GBP", "£", "British pound"),
    Money("AUD", "A$", "Australian dollar"),
    Money("JPY", "¥", "Japanese yen"),
    Money("KRW", "₩", "Korean won"),
    Money("CNY", "CN¥", "Chinese yuan"),
    Money("TWD", "NT$", "Taiwan dollar"),
    Money("CAD", "C$", "Canadian dollar")
)

// Approximate USD cross rates (1 USD = x) used when neither a live nor a
// saved rate is available.
private val FALLBACK = mapOf(
    "MYR" to 4.20, "MMK" to 2100.0, "SGD" to 1.30, "THB" to 33.0,
    "INR" to 88.0, "PHP" to 58.0, "IDR" to 16500.0, "EUR" to 0.86,
    "GBP" to 0.75, "AUD" to 1.52, "JPY" to 152.0, "KRW" to 1400.0,
    "CNY" to 7.10, "TWD" to 31.0, "CAD" to 1.38
)

/**
 * usdAmount is the price in US dollars. An mmkRate above zero overrides the loaded MMK quote,
 * while zero or a negative value defers to the loaded table. name is printed before the currency
 * name in the subtitle.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FxCard(
    name: String,
    usdAmount: Double,
    mmkRate: Double,
    textColor: Color,
    accentColor: Color,
    borderColor: Color
) {
    val context = LocalContext.current
    // This is the same "fx" file that loadRates uses for its cache, so the card's keys main and
    // open sit beside json and at.
    val prefs = remember { context.getSharedPreferences("fx", Context.MODE_PRIVATE) }
    // The initial selection is the saved choice, else MMK for a device whose default language is
    // "my", else MYR. Both defaults are in MONEY.
    val selected = remember {
        mutableStateOf(
            prefs.getString("main", null)
                ?: if (Locale.getDefault().language == "my") "MMK" else "MYR"
        )
    }
    val rates = remember { mutableStateOf<Rates?>(null) }
    // Runs once per entry into composition, and writing the result recomposes the card with real
    // quotes.
    LaunchedEffect(Unit) { rates.value = loadRates(context) }

    // MMK uses the caller's own rate when one is given
    val rateOf: (String) -> Double? = remember(mmkRate) {
        { k: String ->
            if (k == "MMK" && mmkRate > 0.0) mmkRate
            else rates.value?.rates?.get(k)
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 4.dp, bottom = 12.dp)
            .clip(RoundedCornerShape(24.dp))
            .background(Color(0x14FFFFFF))
            .border(1.dp, borderColor, RoundedCornerShape(24.dp))
            .padding(16.dp)
    ) {
        // Null until rates arrive, unless MMK is selected with a positive mmkRate. A null rate
        // hides the collapsed summary and shows an ellipsis in the expanded view.
        val rate = rateOf(selected.value)
        val cur = MONEY.first { it.code == selected.value }
        val open = remember { mutableStateOf(prefs.getBoolean("open", false)) }
        // Rotates the chevron to 180 degrees while the card is open, so the arrow points up.
        val chevron = animateFloatAsState(if (open.value) 180f else 0f, label = "fx-chevron")
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // The new open state is saved so the card reopens the same way the next time
                    // it is shown.
                    open.value = !open.value
                    prefs.edit().putBoolean("open", open.value).apply()
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                tr("Price in your money"),
                modifier = Modifier.weight(1f),
                color = textColor,
                style = MaterialTheme.typography.titleMedium
            )
            if (!open.value && rate != null) {
                Text(
                    "≈ ${cur.symbol} ${amount(rate * usdAmount, selected.value)}",
                    color = textColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1
                )
            }
            Icon(
                Icons.Filled.KeyboardArrowDown,
                contentDescription = null,
                modifier = Modifier.padding(start = 6.dp).rotate(chevron.value),
                tint = accentColor
            )
        }
        AnimatedVisibility(visible = open.value) {
            Column {
                Row(verticalAlignment = Alignment.Bottom, modifier = Modifier.padding(top = 8.dp, bottom = 4.dp)) {
                    Text(
                        "\$${amount(usdAmount, "USD")}  ≈  ",
                        color = accentColor,
                        style = MaterialTheme.typography.bodyLarge
                    )
                    Text(
                        if (rate != null) "${cur.symbol} ${amount(rate * usdAmount, selected.value)}" else "…",
                        color = textColor,
                        fontSize = 28.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                }
                Text(
                    "$name · ${tr(cur.name)}",
                    color = accentColor,
                    style = MaterialTheme.typography.bodySmall
                )
                FlowRow(
                    modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // One tile per currency that has a quote. Codes missing from the table are
                    // skipped by return@forEach, so before loading finishes at most the MMK tile
                    // appears. Tapping a tile makes it the main currency and saves that choice.
                    MONEY.forEach { item ->
                        val quote = rateOf(item.code) ?: return@forEach
                        val active = item.code == selected.value
                        Column(
                            modifier = Modifier
                                .width(100.dp)
                                .clip(RoundedCornerShape(16.dp))
                                .background(Color(if (active) 0x33FFFFFF else 0x12FFFFFF))
                                .clickable {
                                    selected.value = item.code
                                    prefs.edit().putString("main", item.code).apply()
                                }
                                .padding(horizontal = 10.dp, vertical = 8.dp)
                        ) {
                            Text(item.code, color = accentColor, fontSize = 11.sp)
                            Text(
                                "${item.symbol} ${amount(usdAmount * quote, item.code)}",
                                color = textColor,
                                fontSize = 14.sp,
                                maxLines = 1
                            )
                        }
                    }
                }
                val r = rates.value
                if (r != null) {
                    // r.at is the fetch or save time in epoch milliseconds, shown as a medium date
                    // in the device locale. When r.live is false the figures come from FALLBACK,
                    // and the note says no current rate could be loaded.
                    val updated = DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(r.at))
                    Text(
                        if (r.live)
                            tr("About — exchange rate of") + " " + updated + ". " +
                                tr("You pay in US dollars; your bank or wallet may use a slightly different rate.")
                        else
                            tr("About — could not load today's rate, so these use a saved rate. You pay in US dollars."),
                        modifier = Modifier.padding(top = 10.dp),
                        color = accentColor,
                        fontSize = 12.sp
                    )
                }
            }
        }
    }
}

/**
 * Formats an amount with US separators. The four listed currencies, and any value of 1000 or more,
 * are rounded to whole units. For example, amount(52500.0, "MMK") gives "52,500" and
 * amount(1234.567, "THB") gives "1,235", while amount(12.5, "USD") gives "12.50".
 */
private fun amount(value: Double, code: String): String {
    val whole = code == "MMK" || code == "IDR" || code == "KRW" || code == "JPY" || value >= 1000
    return if (whole) String.format(Locale.US, "%,d", Math.round(value))
    else String.format(Locale.US, "%.2f", value)
}

/**
 * Runs on the IO dispatcher because it reads preferences and may block on the network.
 */
private suspend fun loadRates(context: Context): Rates = withContext(Dispatchers.IO) {
    val prefs = context.getSharedPreferences("fx", Context.MODE_PRIVATE)
    val stored = prefs.getString("json", null)
    val storedAt = prefs.getLong("at", 0)
    // 43,200,000 ms is twelve hours. A missing timestamp reads as 0, so it never counts as fresh.
    val fresh = System.currentTimeMillis() - storedAt < 43_200_000
    if (stored != null && fresh) parse(stored, false)?.let {
        return@withContext Rates(storedAt, it, true)
    }
    // The first source returns result and rates fields, while the second nests lowercase codes
    // under "usd", hence the shape flag. The second source is tried only when the first fails to
    // fetch or parse.
    val live = fetch("https://open.er-api.com/v6/latest/USD")?.let { parse(it, false) }
        ?: fetch("https://cdn.jsdelivr.net/npm/@fawazahmed0/currency-api@latest/v1/currencies/usd.min.json")
            ?.let { parse(it, true) }
    if (live != null) {
        val now = System.currentTimeMillis()
        // Re-wraps the table in the first source's shape with result set to success, so the stored
        // copy always parses with shape false.
        prefs.edit()
            .putString("json", JSONObject().put("result", "success").put("rates", JSONObject(live)).toString())
            .putLong("at", now)
            .apply()
        return@withContext Rates(now, live, true)
    }
    // When both sources fail, a cached table of any age is used before FALLBACK, and it keeps its
    // saved timestamp.
    if (stored != null) parse(stored, false)?.let { return@withContext Rates(storedAt, it, true) }
    // As a last resort the built-in rates are used, marked as not live.
    Rates(System.currentTimeMillis(), FALLBACK, false)
}

/**
 * Returns the body only for a 2xx status. Connection errors, timeouts (6 s to connect, 8 s to
 * read) and any other status all yield null through runCatching.
 */
private fun fetch(url: String): String? = runCatching {
    val connection = URL(url).openConnection() as HttpURLConnection
    connection.connectTimeout = 6000
    connection.readTimeout = 8000
    connection.setRequestProperty("User-Agent", "ZolaiGPT")
    try {
        if (connection.responseCode !in 200..299) null
        else connection.inputStream.bufferedReader().readText()
    } finally {
        // disconnect runs whether or not the body was read.
        connection.disconnect()
    }
}.getOrNull()

/**
 * With shape true the table is read from under "usd". With shape false, result must equal
 * "success" and the table is read from "rates". Any JSON error or non-numeric value makes the
 * whole parse return null.
 */
private fun parse(json: String, shape: Boolean): Map<String, Double>? = runCatching {
    val root = JSONObject(json)
    val table = if (shape) root.getJSONObject("usd")
    else {
        if (root.optString("result") != "success") return@runCatching null
        root.getJSONObject("rates")
    }
    val out = HashMap<String, Double>()
    val keys = table.keys()
    while (keys.hasNext()) {
        val code = keys.next()
        // Keys are uppercased so the second source's lowercase codes match the uppercase codes in
        // MONEY.
        out[code.uppercase(Locale.US)] = table.getDouble(code)
    }
    // A table without MYR is rejected, so every accepted table holds at least the MYR quote.
    if (!out.containsKey("MYR")) null else out
}.getOrNull()
