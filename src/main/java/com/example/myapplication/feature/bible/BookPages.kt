/*
 * Splits a chapter's verses into screen-sized pages and draws them through a page-curl view.
 * BookPages measures each verse with the current ReaderPrefs text settings and packs whole verses
 * into pages by height. It then hands the page count and a per-index builder to PageCurl, which
 * renders PageText for each page. PageText draws the title, the chapter number on the first page,
 * tappable verses with selection and highlight styling, and a page counter. Both functions use the
 * same margin constants and TextStyle, so the heights measured during packing match what is drawn.
 */
package com.example.myapplication.feature.bible

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.myapplication.brand.SerifFont
import com.example.myapplication.data.bible.BibleVerse

/** Margins reserved around the verse area of a page. */
private val SidePadding = 28.dp
/**
 * HeaderRoom is subtracted from the height budget and is also the column's top padding. BottomRoom
 * holds the footer, so verses never pack into it.
 */
private val HeaderRoom = 44.dp
private val BottomRoom = 128.dp

/**
 * Lay a chapter out as flippable pages: measure each verse, pack verses
 * into pages that fit the available height (never cutting mid-verse), and
 * let the reader curl between them.
 */
@Composable
fun BookPages(
    title: String,
    verses: List<BibleVerse>,
    chapter: Int,
    selectedVerse: Int?,
    highlightSelected: Boolean,
    rtl: Boolean,
    onVerse: (BibleVerse) -> Unit,
    onPrevious: () -> Unit,
    onNext: () -> Unit,
    onTapCenter: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The measurer is only used inside the remembered packing block.
    val measurer = rememberTextMeasurer()
    val density = LocalDensity.current

    // bodySize and spacing set the line height, for example 18 × 1.5 = 27sp. They are also keys of
    // the packing cache.
    val bodySize = ReaderPrefs.size
    val spacing = ReaderPrefs.spacing
    // This one style is passed to PageText so packing measures text exactly as it will be
    // rendered.
    val style = TextStyle(
        color = ReaderPrefs.ink,
        fontSize = bodySize.sp,
        fontFamily = ReaderPrefs.font,
        lineHeight = (bodySize * spacing).sp,
        textAlign = TextAlign.Justify,
        textDirection = if (rtl) TextDirection.Rtl else TextDirection.Content,
    )

    BoxWithConstraints(modifier.fillMaxSize()) {
        // The width is the screen minus both side margins, so 360dp gives 304dp. The 100px floor
        // keeps the measuring constraints positive on tiny layouts.
        val pageWidthPx = with(density) { (maxWidth - SidePadding * 2).roundToPx() }.coerceAtLeast(100)
        val pageHeightPx = with(density) { (maxHeight - HeaderRoom - BottomRoom).roundToPx() }.coerceAtLeast(200)
        // headerPx is charged only to the first page, where the large chapter number appears.
        // Later pages restart their budget at 0.
        val headerPx = with(density) { 82 .dp.roundToPx() }
        // gapPx matches the column's 8.dp spacedBy, so every verse is charged its gap.
        val gapPx = with(density) { 8.dp.roundToPx() }

        val pages = remember(verses, pageWidthPx, pageHeightPx, bodySize, spacing, ReaderPrefs.serif) {
            val all = ArrayList<List<BibleVerse>>()
            var current = ArrayList<BibleVerse>()
            var used = headerPx
            for (verse in verses) {
                val measured = measurer.measure(
                    text = "${verse.verseLabel} ${verse.verseText.trim()}",
                    style = style,
                    constraints = Constraints(maxWidth = pageWidthPx),
                )
                val height = measured.size.height + gapPx
                // Packing is greedy. With a 1000px budget, 900px used and a 150px verse, 1050
                // overflows and the verse starts a new page with used = 150. The isNotEmpty check
                // means a verse taller than a page still gets a page to itself.
                if (current.isNotEmpty() && used + height > pageHeightPx) {
                    all.add(current)
                    current = ArrayList()
                    used = 0
                }
                current.add(verse)
                used += height
            }
            if (current.isNotEmpty()) all.add(current)
            // An empty chapter still yields one empty page, so pages.lastIndex is never -1 and the
            // coerceIn below stays valid.
            if (all.isEmpty()) listOf(emptyList()) else all
        }

        // A new chapter starts over at its first page.
        key(verses) {
            // The page index is remembered inside key(verses), so it resets to 0 whenever the
            // verse list changes.
            val pageState = remember { mutableIntStateOf(0) }
            // Repagination can shrink the page count, for example after a font size change. A
            // saved index of 5 with only 3 pages is clamped to 2.
            val page = pageState.intValue.coerceIn(0, pages.lastIndex)

            // PageCurl reports page changes through onPage. The chapter-level callbacks are passed
            // through unchanged.
            PageCurl(
                pageCount = pages.size,
                index = page,
                onIndex = { pageState.intValue = it },
                onBeforeFirst = onPrevious,
                onAfterLast = onNext,
                onTapCenter = onTapCenter,
                paperColor = ReaderPrefs.paper,
            ) { index ->
                PageText(
                    title = title,
                    verses = pages[index],
                    chapter = if (index == 0) chapter else null,
                    selectedVerse = selectedVerse,
                    highlightSelected = highlightSelected,
                    style = style,
                    onVerse = onVerse,
                    footer = "${index + 1} / ${pages.size}",
                )
            }
        }
    }
}

/**
 * Draws one page: the title at the top, the verse column under HeaderRoom, and the footer inside
 * BottomRoom.
 */
@Composable
private fun PageText(
    title: String,
    verses: List<BibleVerse>,
    chapter: Int?,
    selectedVerse: Int?,
    highlightSelected: Boolean,
    style: TextStyle,
    onVerse: (BibleVerse) -> Unit,
    footer: String,
) {
    val ink = ReaderPrefs.ink
    Box(
        Modifier
            .fillMaxSize()
            .background(ReaderPrefs.paper),
        contentAlignment = Alignment.TopStart,
    ) {
        Text(
            text = title,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 12.dp),
            color = ink.copy(alpha = 0.45f),
            style = MaterialTheme.typography.labelLarge,
        )

        Column(
            Modifier
                .fillMaxWidth()
                .padding(start = SidePadding, top = HeaderRoom, end = SidePadding),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The chapter number is non-null only for index 0, which matches the headerPx reserved
            // during packing.
            if (chapter != null) {
                Text(
                    text = chapter.toString(),
                    color = ink.copy(alpha = 0.45f),
                    fontSize = 60.sp,
                    fontFamily = SerifFont,
                )
            }
            for (verse in verses) {
                // A highlight string that parseColor rejects becomes null through runCatching, so
                // that verse simply gets no background.
                val marked = verse.highlightColor
                    ?.let { runCatching { Color(android.graphics.Color.parseColor(it)) }.getOrNull() }
                // Selection compares verseNumber, while the displayed label comes from verseLabel.
                val selected = selectedVerse != null && verse.verseNumber == selectedVerse
                val prose = buildAnnotatedString {
                    withStyle(
                        SpanStyle(
                            color = ink.copy(alpha = 0.5f),
                            fontSize = 12.sp,
                            baselineShift = BaselineShift(0.45f),
                        ),
                    ) { append("${verse.verseLabel} ") }
                    // The blue text colour needs both highlightSelected and selected. The
                    // underline needs only selected.
                    withStyle(
                        SpanStyle(
                            color = if (highlightSelected && selected) Color(0xFF2F6FEB) else Color.Unspecified,
                            background = marked?.copy(alpha = 0.45f) ?: Color.Unspecified,
                            textDecoration = if (selected) TextDecoration.Underline else null,
                        ),
                    ) { append(verse.verseText.trim()) }
                }
                // A remembered interaction source with a null indication makes the verse tappable
                // without a ripple.
                val interaction = remember { MutableInteractionSource() }
                Text(
                    text = prose,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(interactionSource = interaction, indication = null) { onVerse(verse) },
                    style = style,
                )
            }
        }

        // The footer sits BottomRoom - 30.dp = 98dp above the bottom edge, inside the space
        // packing leaves free.
        Text(
            text = footer,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = BottomRoom - 30.dp),
            color = ink.copy(alpha = 0.5f),
            style = MaterialTheme.typography.labelMedium,
        )
    }
}
