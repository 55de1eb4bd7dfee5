package com.example.myapplication.ui.viewmodels

import java.util.regex.Pattern

internal fun isAutomaticChatTitle(title: String): Boolean {
    if (title == "New Chat") return true
    return Pattern.compile("Chat \\d+").matcher(title).matches()
}

internal fun titleFromFirstMessage(message: String): String {
    val firstLine = message
        .lineSequence()
        .map { it.trim() }
        .firstOrNull { it.isNotEmpty() }
        ?.replace(Regex("\\s+"), " ")
        ?.trimStart('#', '*', '-', ' ')
        .orEmpty()
    return when {
        firstLine.isBlank() -> "New Chat"
        firstLine.length > 55 -> firstLine.take(55).substringBeforeLast(' ').trimEnd() + "…"
        else -> firstLine
    }
}
