/*
 * Shows a statistics panel built from the view model's loaded stats: user counts, sales per
 * period, paying people, best sellers, AI spend against its limits and crash counts. Each row is
 * drawn by StatLine, whose boolean third argument marks that row as a warning. Nothing is drawn
 * until model.stats is non-null, and the Refresh text asks the model to load the stats again.
 */
package com.example.myapplication.feature.plus

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.example.myapplication.brand.tr
import com.example.myapplication.data.net.ApiStatsSum
import com.example.myapplication.feature.shell.springClick
import java.text.NumberFormat
import java.util.Locale

@Composable
private fun OwnerDashboard(model: PlusViewModel) {
    // remember keeps one formatter across recompositions, and the US locale gives the same digit
    // grouping on every device.
    val format = remember { NumberFormat.getNumberInstance(Locale.US) }
    // With no stats the whole panel, including Refresh, is skipped.
    val stats = model.stats ?: return

    // One "%.2f key" part per entry of the sum, joined by " + "; "0" when there are none.
    fun money(sum: ApiStatsSum): String {
        if (sum.amount.isEmpty()) {
            return "0"
        }
        // For example, amounts {USD: 12.5, EUR: 3} give "12.50 USD + 3.00 EUR", in the map's
        // iteration order.
        return sum.amount.entries.joinToString(" + ") { (key, value) ->
            "%.2f %s".format(Locale.US, value.toDouble(), key)
        }
    }

    Column {
        StatLine(
            tr("Users"),
            "${format.format(stats.users.total)}  (+${format.format(
                stats.users.today
            )} ${tr("today")}, +${format.format(stats.users.week)} ${tr("7 days")})"
        )
        // Each sales row pairs the money text with its count, e.g. "12.50 USD · 4".
        StatLine(tr("Sales today"), "${money(stats.revenue.today)} · ${stats.revenue.today.count}")
        StatLine(tr("Sales 7 days"), "${money(stats.revenue.week)} · ${stats.revenue.week.count}")
        StatLine(tr("Sales 30 days"), "${money(stats.revenue.month)} · ${stats.revenue.month.count}")
        StatLine(tr("Paying people (90 days)"), format.format(stats.payers))
        // The row is left out rather than shown empty, and at most three sellers are listed.
        if (stats.bestSellers.isNotEmpty()) {
            StatLine(
                tr("Best sellers"),
                stats.bestSellers.take(3).joinToString(", ") { row ->
                    "${row.name} ×${row.count}"
                }
            )
        }
        // Warn once today's AI spend reaches 80% of a positive limit.
        StatLine(
            tr("AI cost today"),
            "\$%.2f / \$%.0f".format(Locale.US, stats.ai.usd, stats.ai.limit),
            stats.ai.limit > 0.0 && stats.ai.usd >= stats.ai.limit * 0.8
        )
        // This row is flagged by freePaused alone, with no 80% threshold.
        StatLine(
            tr("Free users' AI cost"),
            "\$%.2f / \$%.0f".format(Locale.US, stats.ai.freeUsd, stats.ai.freeLimit),
            stats.ai.freePaused
        )
        // Any crash today flags the row.
        StatLine(
            tr("App crashes"),
            "${stats.crashes.today} ${tr("today")} · ${stats.crashes.week} ${tr("7 days")}",
            stats.crashes.today > 0
        )
        // Up to three top crashes follow, each cut to two lines.
        for (crash in stats.crashes.top.take(3)) {
            Text(
                "×${crash.count} · v${crash.version} · ${crash.signature}",
                color = P.muted,
                maxLines = 2,
                style = MaterialTheme.typography.bodySmall
            )
        }
        if (stats.ai.freePaused) {
            Text(
                tr("Free answers are paused until tomorrow (budget reached)."),
                color = Color(0xFFFF6B6B),
                style = MaterialTheme.typography.bodySmall
            )
        }
        Text(
            tr("Refresh"),
            modifier = Modifier.padding(top = 8.dp).springClick { model.loadStats(true) },
            color = P.accent,
            style = MaterialTheme.typography.titleSmall
        )
    }
}
