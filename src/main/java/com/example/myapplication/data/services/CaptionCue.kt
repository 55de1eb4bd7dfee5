/*
 * Holds one caption cue and returns the translation for a given language name.
 */
package com.example.myapplication.data.services

/** One caption row: source text with optional timing and Tedim/Myanmar translations. */
data class CaptionCue(
    val text: String,
    val startMs: Long? = null,
    val endMs: Long? = null,
    val tedim: String = "",
    val myanmar: String = "",
) {
    /**
     * Other names join the non-blank translations, e.g. "A" and "" gives "A".
     */
    fun translated(language: String): String = when (language) {
        "Tedim" -> tedim
        "မြန်မာ" -> myanmar
        else -> listOf(tedim, myanmar).filter { it.isNotBlank() }.joinToString("\n")
    }
}
