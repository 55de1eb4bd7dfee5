/*
 * Normalizes line endings and drops zero-width characters, then strips block markers line by line,
 * then inline markup across the whole text, using a fixed sequence of regex passes.
 */
package com.example.myapplication.ui.text

import java.util.regex.Pattern

/**
 * Strips Markdown-style markup from a chat message so it can be shown as plain text.
 */
fun cleanChatMessage(source: String): String {
    if (source.isBlank()) return source.trim()
    var value = source
        .replace("\r\n", "\n")
        .replace('\r', '\n')
        .replace("[\\u200B-\\u200D\\uFEFF]".toRegex(), "")

    // Block markers only match at line start, so each line is handled on its own; for example "##
    // Title" becomes "Title" and "- item" becomes "• item".
    value = value.lines().joinToString("\n") { line ->
        line
            .trimEnd()
            .replace("^\\s{0,3}#{1,6}\\s+".toRegex(), "")
            .replace("^\\s{0,3}>+\\s?".toRegex(), "")
            .replace("^\\s*[-+*]\\s+".toRegex(), "\u2022 ")
    }

    // Images and links are reduced to their bracket text before emphasis runs, and paired ** runs
    // before single * so bold is not read as two italics; any leftover ** or ``` is removed
    // afterwards.
    value = value
        .replace("!\\[([^]]*)]\\([^)]+\\)".toRegex(), "$1")
        .replace("\\[([^]]+)]\\([^)]+\\)".toRegex(), "$1")
        .replace("\\*\\*([^*\\n]+)\\*\\*".toRegex(), "$1")
        .replace("__([^_\\n]+)__".toRegex(), "$1")
        .replace("(?<!\\*)\\*([^*\\n]+)\\*(?!\\*)".toRegex(), "$1")
        .replace("(?<![\\p{L}\\p{N}])_([^_\\n]+)_(?![\\p{L}\\p{N}])".toRegex(), "$1")
        .replace("~~([^~\\n]+)~~".toRegex(), "$1")
        .replace("`([^`\\n]+)`".toRegex(), "$1")
        .replace("**", "")
        .replace("```", "")
        .replace("(?:(?<=\\s)|^)[\\^°¢¥]+(?=\\s|$)".toRegex(), "")
        .replace("[ \\t]+(?=\\n)".toRegex(), "")
        .replace("\\n{3,}".toRegex(), "\n\n")
        .trim()

    return value
}
