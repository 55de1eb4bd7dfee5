/*
 * Renders a parsed markdown table as a bordered, horizontally scrollable grid with a header bar
 * offering copy and CSV-share actions. MarkdownTable computes one width per column once per table,
 * then passes those widths to TableRow for the header and for every body row, so all rows line up.
 * Cell text goes through the markdown inline parser, while the copy and share paths flatten cells
 * with plain before joining them as tab-separated or comma-separated text. The share path writes
 * the CSV to app-private storage and hands a content URI to a system chooser.
 */
package com.example.myapplication.feature.chat

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material.icons.outlined.TableView
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.tr
import java.io.File

/**
 * A markdown table: a fixed per-column width inside a horizontally scrollable box, so the table
 * is unbounded and scrolls left/right. And a Copy / CSV header row.
 */
@Composable
fun MarkdownTable(table: MdBlock.Table) {
    // Captured during composition because the click lambdas below run outside composition and
    // cannot read composition locals.
    val context = LocalContext.current
    val openLink = LocalOpenLink.current
    // The column count is the larger of the header size and the longest row, so ragged rows never
    // lose cells; with no header cells and no rows it is 0 and nothing is drawn.
    val cols = maxOf(table.header.size, table.rows.maxOfOrNull { it.size } ?: 0)

    // Per-column width from the longest cell (8dp per char + 28dp padding, clamped).
    val widths = remember(table) {
        (0 until cols).map { i ->
            val max = (table.rows + listOf(table.header)).maxOf { it.getOrNull(i)?.length ?: 0 }
            (28 + max * 8).coerceIn(72, 240).dp
        }
    }
    // One shape is shared by clip and border so the clipped corners and the outline match.
    val shape = RoundedCornerShape(18.dp)

    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Copy / CSV row.
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(
                tr("Table"),
                modifier = Modifier.weight(1f).padding(start = 4.dp),
                color = ZolaiColors.textMuted,
                style = MaterialTheme.typography.labelLarge,
            )
            // Copies a tab-separated form of the table.
            IconButton(onClick = { copy(context, toTsv(table)) }, modifier = Modifier.size(36.dp)) {
                Icon(Icons.Outlined.ContentCopy, "Copy table", tint = ZolaiColors.textMuted, modifier = Modifier.size(18.dp))
            }
            IconButton(onClick = { context.shareCsv(table) }, modifier = Modifier.size(36.dp)) {
                Icon(Icons.Outlined.TableView, "Save CSV", tint = ZolaiColors.textMuted, modifier = Modifier.size(18.dp))
            }
        }
        // Bordered, horizontally scrollable table.
        Box(
            Modifier
                .fillMaxWidth()
                .clip(shape)
                .border(1.dp, ZolaiColors.outline, shape)
                .horizontalScroll(rememberScrollState()),
            contentAlignment = Alignment.TopStart,
        ) {
            // The header row comes first, and every body row gets a divider above it.
            Column {
                TableRow(table.header, table.align, widths, header = true, openLink = openLink)
                table.rows.forEach { row ->
                    val contentWidth = widths.fold(0.dp) { acc, w -> acc + w }
                    // The width is set explicitly to the summed column widths so the divider spans
                    // exactly the table.
                    HorizontalDivider(modifier = Modifier.width(contentWidth), color = ZolaiColors.outline)
                    TableRow(row, table.align, widths, header = false, openLink = openLink)
                }
            }
        }
    }
}

/**
 * Lays out one row, with one fixed-width cell per column width.
 */
@Composable
private fun TableRow(
    cells: List<String>,
    alignment: List<Char>,
    widths: List<Dp>,
    header: Boolean,
    openLink: (String) -> Unit,
) {
    Row(
        // IntrinsicSize.Min: row height follows the tallest cell (long cells wrap) and cell
        // borders stretch to fill it, instead of clipping content to one line.
        Modifier.height(IntrinsicSize.Min).then(if (header) Modifier.background(ZolaiColors.surfaceHigh, RectangleShape) else Modifier),
        verticalAlignment = Alignment.Top,
    ) {
        // Loops over the widths rather than the cells, so short rows still get empty cells and
        // keep the grid aligned.
        widths.forEachIndexed { i, w ->
            Box(Modifier.width(w).fillMaxHeight().padding(horizontal = 12.dp, vertical = 10.dp), contentAlignment = Alignment.TopStart) {
                // A missing cell becomes an empty string, and openLink is passed to the parser
                // along with the text.
                val annotated = MarkdownParser.inline(cells.getOrElse(i) { "" }, openLink)
                Text(
                    annotated,
                    modifier = Modifier.fillMaxWidth(),
                    style = MaterialTheme.typography.bodyMedium,
                    textAlign = when (alignment.getOrElse(i) { 'l' }) {
                        'c' -> TextAlign.Center; 'r' -> TextAlign.End; else -> TextAlign.Start
                    },
                    fontWeight = if (header) FontWeight.SemiBold else null,
                )
            }
        }
    }
}

/**
 * Removes only the `**`, `__` and backtick markers; single `*` or `_` stay in the text.
 */
private fun plain(s: String) = s.replace(Regex("\\*\\*|__|`"), "")

fun toTsv(t: MdBlock.Table): String =
    (listOf(t.header) + t.rows).joinToString("\n") { row -> row.joinToString("\t") { plain(it) } }

/** CSV: quote cells containing `,` `"` or newlines; doubled quotes. */
fun toCsv(t: MdBlock.Table): String =
    (listOf(t.header) + t.rows).joinToString("\n") { row ->
        row.joinToString(",") { cell ->
            val v = plain(cell)
            // Example: the cell `a,"b"` becomes `"a,""b"""`. Cells without a comma, quote or
            // newline are written unquoted.
            if (v.any { it == ',' || it == '"' || it == '\n' }) "\"" + v.replace("\"", "\"\"") + "\"" else v
        }
    }

private fun Context.shareCsv(t: MdBlock.Table) {
    // mkdirs creates the folder if it is missing and is a no-op if it already exists.
    val dir = File(filesDir, "generated/tables").apply { mkdirs() }
    // The millisecond timestamp gives each share its own file name.
    val file = File(dir, "table-${System.currentTimeMillis()}.csv")
    // A byte order mark is written before the CSV text.
    file.writeText("\uFEFF" + toCsv(t))
    // The authority is built from the package name; FileProvider throws IllegalArgumentException
    // if no provider with that authority covers this directory.
    val uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
    // The read-URI grant lets the chosen app open the file, and FLAG_ACTIVITY_NEW_TASK is needed
    // when this Context is not an Activity.
    startActivity(
        Intent(Intent.ACTION_SEND).setType("text/csv").putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            .let { Intent.createChooser(it, "Table").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) },
    )
}
