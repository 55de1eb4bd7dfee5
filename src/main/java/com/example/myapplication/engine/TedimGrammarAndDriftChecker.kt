/*
 * Flags non-Tedim vocabulary in text and turns those flags into a confidence score. checkDrift
 * returns one warning string per hit, and calculateConfidence lowers its score according to how
 * many warnings it is given.
 */
package com.example.myapplication.engine

object TedimGrammarAndDriftChecker {

    fun checkDrift(text: String): List<String> {
        val warnings = mutableListOf<String>()
        val lowercase = text.lowercase()

        // Scan for disallowed terms
        val hits = TedimSystemPrompt.DISALLOWED_LANGUAGE_WORDS.filter { lowercase.contains(it) }
        for (word in hits) {
            if (hits.none { it != word && it.contains(word) }) {
                warnings.add("Detected non-Tedim vocabulary or dialect reference: '$word'. Adjusted to Tedim ZVS.")
            }
        }

        // Check for incompatible dialect patterns
        val patterns = listOf("ka laiholh", "mizo_pa").filter { lowercase.contains(it) }
        if (patterns.any { p -> hits.none { p.contains(it) || it.contains(p) } }) {
            warnings.add("Incompatible dialect pattern detected. Re-evaluating for Tedim ZVS.")
        }

        return warnings
    }

    fun calculateConfidence(text: String, exactMatch: Boolean, warnings: List<String>): Double {
        if (exactMatch) return 1.0
        
        // Lower the score for each drift warning
        var score = 0.95
        if (warnings.isNotEmpty()) {
            // Each warning costs 0.15 and the result is clamped to 0.2 to 0.99. No warnings gives
            // 0.95, one gives 0.80, and six would give 0.05, which is clamped up to 0.2.
            score -= (warnings.size * 0.15)
        }
        return score.coerceIn(0.2, 0.99)
    }
}
