/*
 * Finds web addresses, e-mail addresses and phone numbers in plain text and renders them as
 * clickable spans in a Compose annotated string. findLinks scans with one regex and maps each
 * match to a target URI. appendLinked copies the text between matches unchanged and wraps each
 * match in a clickable annotation styled by linkStyles. Clicks pass the target to a callback, and
 * openLink routes http(s) targets to a web callback and all others to a system intent.
 */
package com.example.myapplication.feature.chat

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import com.example.myapplication.brand.ZolaiColors
import kotlin.text.Regex

/**
 * Clickable, Linkify-style rendering of URLs / e-mail addresses / phone numbers
 * inside rich-text (Compose annotated-string) contexts.
 *
 * Clicks are delivered through a [LocalOpenLink] composition-local; when none
 * is provided, the default handler does nothing.
 */
val LocalOpenLink = staticCompositionLocalOf<(String) -> Unit> { {} }

// URLs (scheme or www.), e-mail addresses, then phone numbers.
private val linkPattern = Regex(
    "(https?://[^\\s<>\"'()\\[\\]]+[^\\s<>\"'()\\[\\].,;:!?])" +
        "|(www\\.[^\\s<>\"'()\\[\\]]+[^\\s<>\"'()\\[\\].,;:!?])" +
        "|([A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,})" +
        "|(\\+\\d[\\d ()-]{7,}\\d|\\b09\\d{7,9}\\b)"
)

/**
 * Append [text] onto this builder, turning detected links into clickable spans
 * (each routed through [open]). [shorten] truncates a long link for display
 * only, keeping the full target.
 */
fun AnnotatedString.Builder.appendLinked(text: String, open: (String) -> Unit, shorten: Boolean = false) {
    // index marks the end of the text already copied; matches arrive left to right without
    // overlap, so each gap runs from index to the next match start.
    var index = 0
    findLinks(text).forEach { (range, target) ->
        append(text.substring(index, range.first))
        var shown = text.substring(range.first, range.last + 1)
        // Truncation is for display only: a 60-character link shows its first 30 characters, an
        // ellipsis and its last 14, 45 in all, while the annotation keeps the full target.
        if (shorten && shown.length > 48) {
            shown = shown.take(30) + "…" + shown.takeLast(14)
        }
        val annotation = LinkAnnotation.Clickable(target, linkStyles()) { open(target) }
        val linkIndex = pushLink(annotation)
        // The finally pops the link even if append throws, so later text is not left inside the
        // annotation.
        try {
            append(shown) // full target rides in the span, so click opens it all
        } finally {
            pop(linkIndex)
        }
        index = range.last + 1
    }
    append(text.substring(index))
}

/** Detected links as (range, target) pairs. */
fun findLinks(text: String): List<Pair<IntRange, String>> =
    linkPattern.findAll(text).map { match ->
        val value = match.value
        val target = when {
            match.groups[1] != null -> value // explicit http(s)
            match.groups[2] != null -> "https://$value" // bare www.
            match.groups[3] != null -> "mailto:$value" // e-mail
            else -> "tel:" + value.filter { it.isDigit() || it == '+' } // phone
        }
        match.range to target
    }.toList()

fun linkStyles() = TextLinkStyles(
    style = SpanStyle(color = ZolaiColors.link, textDecoration = TextDecoration.Underline),
    pressedStyle = SpanStyle(
        color = ZolaiColors.link,
        background = ZolaiColors.link.copy(alpha = 0.16f),
        textDecoration = TextDecoration.Underline,
    ),
)

/** One-shot annotated string with all detected links clickable. */
fun linkedText(text: String, open: (String) -> Unit): AnnotatedString =
    buildAnnotatedString { appendLinked(text, open, shorten = true) }

/** Resolve a clicked target: in-app browser for http(s), system intent otherwise. */
fun openLink(context: Context, target: String, web: (String) -> Unit) {
    if (target.startsWith("http")) {
        web(target)
        return
    }
    // runCatching drops failures such as no app handling the intent, so the click does nothing
    // instead of crashing.
    runCatching {
        val intent = if (target.startsWith("tel:")) {
            Intent(Intent.ACTION_DIAL, Uri.parse(target))
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(target))
        }
        // NEW_TASK lets startActivity run from a context that is not an Activity.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
