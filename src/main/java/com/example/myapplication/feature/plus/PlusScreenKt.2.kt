/*
 * Builds the inner content of a subscription plan card as a Compose layout: a header row with the
 * plan name, status badges and price, then the credit count, an optional estimate of fast answers,
 * and a checklist of plan features. The shared integer formatter groups digits for every number
 * shown, and the seasonal theme read from LocalSeason changes how the "Most popular" badge is
 * coloured.
 */
package com.example.myapplication.feature.plus

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.example.myapplication.brand.tr
import com.example.myapplication.data.net.ApiPlan
import com.example.myapplication.data.net.ApiPromo
import com.example.myapplication.feature.plus.season.LocalSeason
import com.example.myapplication.feature.plus.season.Xmas
import com.example.myapplication.feature.shell.pill
import java.text.NumberFormat

/* ---- formatters ---- */
private val count: NumberFormat = NumberFormat.getIntegerInstance()

/**
 * Plan fields drive most of the text; fast is the divisor for the answer estimate, and sym, promo
 * and rate are passed unchanged to PriceTag.
 */
@Composable private fun planCardContent(
    plan: ApiPlan, fast: Int, recommended: Boolean, current: Boolean,
    sym: String, promo: ApiPromo?, rate: Int,
) {
    // Any non-null season counts as dark, so every seasonal theme gets the same badge colouring.
    val dark = LocalSeason.current != null
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            Text(plan.name, color = P.text, fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleLarge)
            // The three badges are checked one after another, so an ultra plan that is both
            // recommended and current shows all three side by side.
            if (plan.id == "ultra") Text(
                tr("Best value"),
                modifier = Modifier.padding(start = 8.dp).clip(RoundedCornerShape(6.dp))
                    .background(P.gold).padding(horizontal = 8.dp, vertical = 3.dp),
                color = Color(0xFF2A1A00), style = MaterialTheme.typography.labelSmall, fontWeight = FontWeight.SemiBold,
            )
            if (recommended) Text(
                tr("Most popular"),
                // in a season theme the chip turns gold with dark text
                modifier = Modifier.padding(start = 8.dp).clip(RoundedCornerShape(6.dp))
                    .background(if (dark) Xmas.gold else P.rainbow).padding(horizontal = 8.dp, vertical = 3.dp),
                color = if (dark) Color(0xFF2A1A00) else Color.White,
                style = MaterialTheme.typography.labelSmall, fontWeight = FontWeight.SemiBold,
            )
            if (current) Text(
                tr("Your plan"),
                modifier = Modifier.padding(start = 8.dp)
                    .pill(P.card2)
                    .padding(horizontal = 8.dp, vertical = 3.dp),
                color = P.text,
                style = MaterialTheme.typography.labelSmall,
            )
            // The weighted spacer takes up the leftover width, pushing the price and period text
            // to the end of the row.
            Spacer(Modifier.weight(1f))
            PriceTag(plan.price, sym, promo, rate)
            Text(tr(" /30 days"), color = P.muted, style = MaterialTheme.typography.bodySmall)
        }

        Spacer(Modifier.height(6.dp))
        // The integer formatter uses the default locale, so grouping marks follow the device
        // setting.
        Text("${count.format(plan.credits)} ${tr("credits")}", color = P.text,
            style = MaterialTheme.typography.titleMedium)
        // The guard skips the estimate when fast is zero or negative, which also avoids dividing
        // by zero; integer division truncates, so 1000 credits with fast 30 shows about 33.
        if (fast > 0) Text(
            "≈ ${count.format(plan.credits / fast)} ${tr("Fast answers")}",
            color = P.muted, style = MaterialTheme.typography.bodySmall,
        )
        Spacer(Modifier.height(4.dp))
        // Every plan gets the models line first; ultra adds two lines, pro and fast one each, and
        // any other id shows only the models line.
        val features = buildList {
            add(tr("Models: ") + plan.models.joinToString(", ") { modelName(it) })
            if (plan.id == "ultra") add(tr(
                "App builder, video maker and first to get new features"))
            // ULTRA is a set number of credits per 30 days, not unlimited
            if (plan.id == "ultra") add(tr("A set number of credits every 30 days — not unlimited"))
            if (plan.id == "pro") add(tr("Best for study, writing, code and long files"))
            if (plan.id == "fast") add(tr("Everyday questions, Live talk, translations"))
        }
        features.forEach { f ->
            Row(Modifier.padding(top = 3.dp), Arrangement.Start, Alignment.CenterVertically) {
                // The icon has no content description, so accessibility tools skip it and read
                // only the feature text.
                Icon(Icons.Default.Check, null, Modifier.size(16.dp), tint = P.accent)
                Spacer(Modifier.width(6.dp))
                Text(f, color = P.muted, style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}
