/*
 * Splits text on '*' and styles every odd-indexed piece, which is text between a pair of
 * asterisks, as enlarged serif italic; the asterisks are dropped.
 */
package com.example.myapplication.brand

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.em

/** Renders the asterisk-wrapped spans in italic Instrument Serif at 1.12em. */
fun accentText(text: String): AnnotatedString = buildAnnotatedString {
    // "a *b* c" yields ["a ", "b", " c"], so only "b" is styled; with an unpaired asterisk,
    // everything after it is styled.
    text.split('*').forEachIndexed { i, part ->
        if (i % 2 == 1) withStyle(
            SpanStyle(fontFamily = SerifFont, fontSize = 1.12.em, fontStyle = FontStyle.Italic),
        ) { append(part) } else append(part)
    }
}
