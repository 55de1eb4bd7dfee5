/*
 * Answers prompts and translates short texts entirely offline through a fixed chain of checks,
 * returning the result of the first rule that applies. generateTedimResponse tries a structured
 * verse study when the prompt asks for an explanation and names a parsable reference. It then
 * tries an exact reference match, then a sermon outline, and finally canned replies chosen by the
 * user's default language, where the Tedim branch falls back to the local knowledge search.
 * translate checks the language pair, tries a handful of hard-coded phrase pairs, then looks words
 * up in DICTIONARY_MAP when the target is Tedim. The object holds no mutable state, so calls can
 * come in any order.
 */
package com.example.myapplication.engine

import com.example.myapplication.data.models.UserSettings
import java.util.Locale

object LocalTedimAiEngine : AiProvider {

    /**
     * Lowercase English keys map to Tedim text; translate looks up whole phrases and single words
     * here and also checks the values to decide whether every word was translated, so a new key
     * must be lowercase to be found.
     */
    private val DICTIONARY_MAP = mapOf(
        "god" to "Pasian",
        "love" to "itna",
        "god is love" to "Pasian in itna ahi hi.",
        "lord" to "Topa",
        "king" to "kumpipa",
        "son" to "tapa",
        "country" to "gam",
        "peace" to "lemna",
        "truth" to "thuman",
        "grace" to "hehnepna",
        "hello" to "Nong dam maw",
        "welcome" to "Bawlpha in hong ngah ta un",
        "thank you" to "Lungdam mahmah hi",
        "ai agent" to "AI agent",
        "working together" to "a sem khawm",
        "gathering" to "i kikhawm hi"
    )

    // Generates a response using default user settings
    override suspend fun generate(text: String): String {
        // Every branch below then follows whatever defaultAiLanguage a freshly constructed
        // UserSettings holds.
        return generateTedimResponse(text, UserSettings())
    }

    override suspend fun generateTedimResponse(prompt: String, userSettings: UserSettings): String {
        // This lowercased, trimmed copy serves only the keyword checks; the parser, the exact
        // matcher and the knowledge search receive the prompt as typed.
        val query = prompt.lowercase().trim()
        val defaultLanguage = userSettings.defaultAiLanguage

        // STEP 1: Process Bible/Study flow if applicable (always returns Tedim / verse structured response)
        if (query.contains("hilhcian") || query.contains("explain") || query.contains("study")) {
            // A new repository is built on every study request and is used only to parse a
            // reference out of the raw prompt.
            val repository = com.example.myapplication.data.bible.TedimBibleRepository(context = null)
            val parsedQuery = repository.parseReference(prompt)
            // The keyword alone is not enough: when no reference parses, control falls through to
            // the exact match and the later steps.
            if (parsedQuery != null) {
                // Builds the lookup key: book John, chapter 3, verse 16 gives "John 3:16", and a
                // null verse gives just "John 3".
                val refStr = "${parsedQuery.bookName} ${parsedQuery.chapterNumber}${if (parsedQuery.verseNumber != null) ":${parsedQuery.verseNumber}" else ""}"

                // Exact Verse Search priorities
                val matchedExact = com.example.myapplication.engine.ExactReferenceMatcher.findExactMatch(refStr)
                // Without an exact match the verse text becomes the reference plus the tag, e.g.
                // "John 3:16 (TB77)", so the study guide always receives a string.
                val primaryVerseText = matchedExact?.translatedText ?: "$refStr (TB77)"

                val studyGuide = TedimBibleAiStudyEngine.generateOfflineStudyGuide(refStr, primaryVerseText)

                // The six sections always appear in this order, each heading followed by its
                // content and a blank line; the prayer is written with append, so the result has
                // no trailing newline.
                return buildString {
                    appendLine("1. Lai Siangtho Mun (Original Tedim Verse)")
                    appendLine("${studyGuide.reference} - \"${studyGuide.originalVerse}\"")
                    appendLine()
                    appendLine("2. Khiatna (Verse Meaning / Explanation)")
                    appendLine(studyGuide.explanation)
                    appendLine()
                    appendLine("3. Tangthu & Lai Siangtho Thutukna (Historical & Theological Context)")
                    appendLine(studyGuide.historicalContext)
                    appendLine()
                    appendLine("4. Kha Lam Sinna (Spiritual Lesson)")
                    appendLine(studyGuide.spiritualLesson)
                    appendLine()
                    appendLine("5. Kizom Lai Siangtho Munte (Related Verses)")
                    // One bullet line per related verse; an empty list leaves the heading with
                    // nothing under it.
                    studyGuide.relatedVerses.forEach { verseTitle ->
                        appendLine("• $verseTitle")
                    }
                    appendLine()
                    appendLine("6. Thungetna (Prayer Suggestion)")
                    append(studyGuide.prayerSuggestion)
                }
            }
        }

        // Search exact references priority system for other parts
        val matched = com.example.myapplication.engine.ExactReferenceMatcher.findExactMatch(prompt, defaultLanguage)
        // Unlike the lookup in the study step, this match passes the user's language, and its text
        // is returned as is, ahead of any sermon or canned reply.
        if (matched != null) {
            return matched.translatedText
        }

        // Try Bible Sermon matching third
        if (query.contains("sermon") || query.contains("thuhilhna geelna")) {
            // Only reached when no exact match was found; the outline is returned without the
            // numbered study layout.
            return TedimBibleAiStudyEngine.generateSermonOutline(prompt, topic = null)
        }

        // Language-specific generic fallback responses
        return when {
            // The language name is compared ignoring case; any other value, including an empty
            // one, takes the Tedim branch.
            defaultLanguage.equals("English", ignoreCase = true) -> {
                when {
                    // These tests are taken in order, and the first hit wins: "hi, who are you"
                    // returns the greeting, while hi counts only as a whole word, so "which" does
                    // not.
                    query.contains("hello") || Regex("\\bhi\\b").containsMatchIn(query) ->
                        "Hello! Welcome to ZOLAI GPT (English Version). How may I assist you today?"
                    query.contains("who are you") ->
                        "I am ZOLAI GPT, an AI assistant dedicated to language, reference texts, and knowledge."
                    query.contains("god") ->
                        "God is love. His truth shall be thy shield and buckler."
                    else ->
                        "ZOLAI GPT English Local Engine: The local knowledge base does not contain verified information for this specific query."
                }
            }
            // This branch has no case for god, so such queries reach its else reply.
            defaultLanguage.equals("Myanmar", ignoreCase = true) -> {
                when {
                    query.contains("hello") || Regex("\\bhi\\b").containsMatchIn(query) || query.contains("\u1019\u1004\u103a\u1039\u1002\u101c\u102c\u1015\u102b") ->
                        "\u1019\u1004\u103a\u1039\u1002\u101c\u102c\u1015\u102b! ZOLAI GPT (Myanmar Version) \u1019\u103e \u1000\u103c\u102d\u102f\u1006\u102d\u102f\u1015\u102b\u101e\u100a\u103a\u104b \u1018\u102c\u1019\u103b\u102c\u1038 \u1000\u1030\u100a\u102e\u1015\u1031\u1038\u101b\u1019\u101c\u1032\u104b"
                    query.contains("who are you") ->
                        "\u1000\u103b\u103d\u1014\u103a\u102f\u1015\u103a\u101e\u100a\u103a ZOLAI GPT \u1016\u103c\u1005\u103a\u1015\u102b\u101e\u100a\u103a\u104b"
                    else ->
                        "ZOLAI GPT Myanmar Local Engine: \u1021\u1006\u102d\u102f\u1015\u102b \u1019\u1031\u1038\u1001\u103d\u1014\u103a\u1038\u1021\u1010\u103d\u1000\u103a \u1015\u103c\u100a\u1037\u103a\u1005\u102f\u1036\u101e\u1031\u102c \u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a \u1019\u101b\u103e\u102d\u101e\u1031\u1038\u1015\u102b\u104b"
                }
            }
            else -> {
                // Return default Tedim AI response (using RagKnowledgeSystem search)
                when {
                    // The same order rule applies as in the English branch; Tedim keywords are
                    // checked beside the English ones before the knowledge search runs.
                    query.contains("hello") || query == "hi" ->
                        "Nong dam maw! ZOLAI GPT (TEDIM-first AI) ah hong vaidong hi. Bang thu laza le bang kiphawkna na nei hiam?"
                    query.contains("who are you") || query.contains("kua na hi") ->
                        "Kua ka hiam cih le: Kote toh ZOLAI GPT ka hi hi. TEDIM pau leh pilna tampi tawh kalsuan khawm AI agent ka hi hi."
                    query.contains("pasian") || query.contains("god") ->
                        "Pasian in itna ahi hi. Ama thumanna in nang hong dalin hong hu ding hi. Tu hun lai tak zong Topa in hong makaih gige hi."
                    else -> {
                        // Retrieve from Local Knowledge Database
                        val docs = RagKnowledgeSystem.searchKnowledge(prompt)
                        // Only the first document is shown, so the ranking from searchKnowledge
                        // decides the answer; an empty result gives the fixed Tedim message.
                        if (docs.isNotEmpty()) {
                            val bestDoc = docs.first()
                            "Local Knowledge Base Match [${bestDoc.title}]: ${bestDoc.snippet}"
                        } else {
                            "Tedim Local Engine: Local knowledge base ah hih dotna tawh kisai kithuahna khempeuh om lo hi. Local mode ah exact Bible references, terminology, leh dictionary lookup te khempeuh om hi."
                        }
                    }
                }
            }
        }
    }

    /**
     * Every path returns a String; unsupported or unmatched input is echoed back rather than
     * raising an error.
     */
    override suspend fun translate(text: String, sourceLanguage: String, targetLanguage: String, userSettings: UserSettings): String {
        val cleanedText = text.trim()
        // Locale.ROOT keeps the lowercasing independent of the device locale, so "English" always
        // becomes "english".
        val source = sourceLanguage.lowercase(Locale.ROOT)
        val target = targetLanguage.lowercase(Locale.ROOT)

        // Names must match exactly after lowercasing; "auto" passes on either side, but only the
        // English-to-Tedim pair treats it as a source, and an "auto" target always ends at the
        // final echo.
        val supported = listOf("tedim", "english", "myanmar", "auto")
        if (source !in supported || target !in supported) {
            return "Unsupported Language Direction: Translation between '$sourceLanguage' and '$targetLanguage' is not supported."
        }

        // Static known translations
        if ((source.contains("english") || source == "auto") && target.contains("tedim")) {
            if (cleanedText.lowercase() == "god is love") return "Pasian in itna ahi hi."
            if (cleanedText.lowercase() == "hello") return "Nong dam maw"
        }
        if (source.contains("tedim") && target.contains("english")) {
            // Tedim sources match by containment, so any sentence holding "pasian in itna" gives
            // the same English line, while the greeting needs an exact match.
            if (cleanedText.lowercase().contains("pasian in itna")) return "God is love"
            if (cleanedText.lowercase() == "nong dam maw") return "Hello"
        }
        if (source.contains("tedim") && target.contains("myanmar")) {
            if (cleanedText.lowercase().contains("pasian in itna")) return "\u1018\u102f\u101b\u102c\u1038\u101e\u1001\u1004\u103a\u101e\u100a\u103a \u1001\u103b\u1005\u103a\u1001\u103c\u1004\u103a\u1038\u1019\u1031\u1010\u1039\u1010\u102c \u1016\u103c\u1005\u103a\u1010\u1031\u102c\u103a\u1019\u1030\u104f"
            if (cleanedText.lowercase() == "nong dam maw") return "\u1019\u1004\u103a\u1039\u1002\u101c\u102c\u1015\u102b"
        }
        if (source.contains("myanmar") && target.contains("tedim")) {
            if (cleanedText.lowercase().contains("\u1018\u102f\u101b\u102c\u1038\u101e\u1001\u1004\u103a") && cleanedText.lowercase().contains("\u1001\u103b\u1005\u103a\u1001\u103c\u1004\u103a\u1038\u1019\u1031\u1010\u1039\u1010\u102c")) return "Pasian in itna ahi hi"
            if (cleanedText.lowercase() == "\u1019\u1004\u103a\u1039\u1002\u101c\u102c\u1015\u102b") return "Nong dam maw"
        }
        if (source.contains("english") && target.contains("myanmar")) {
            if (cleanedText.lowercase() == "god") return "\u1018\u102f\u101b\u102c\u1038\u101e\u1001\u1004\u103a"
            if (cleanedText.lowercase() == "god is love") return "\u1018\u102f\u101b\u102c\u1038\u101e\u1001\u1004\u103a\u101e\u100a\u103a \u1001\u103b\u1005\u103a\u1001\u103c\u1004\u103a\u1038\u1019\u1031\u1010\u1039\u1010\u102c \u1016\u103c\u1005\u103a\u1010\u1031\u102c\u103a\u1019\u1030\u104f"
            if (cleanedText.lowercase() == "hello") return "\u1019\u1004\u103a\u1039\u1002\u101c\u102c\u1015\u102b"
        }
        if (source.contains("myanmar") && target.contains("english")) {
            if (cleanedText.lowercase().contains("\u1018\u102f\u101b\u102c\u1038\u101e\u1001\u1004\u103a") && cleanedText.lowercase().contains("\u1001\u103b\u1005\u103a\u1001\u103c\u1004\u103a\u1038\u1019\u1031\u1010\u1039\u1010\u102c")) return "God is love"
            if (cleanedText.lowercase() == "\u1019\u1004\u103a\u1039\u1002\u101c\u102c\u1015\u102b") return "Hello"
        }

        // Dictionary fallback when translating into Tedim
        if (target.contains("tedim")) {
            // The whole-phrase lookup comes first so multi-word keys can match: "Thank you"
            // lowercases to "thank you" and returns "Lungdam mahmah hi".
            val dictMatch = DICTIONARY_MAP[cleanedText.lowercase()]
            if (dictMatch != null) {
                return dictMatch
            }

            // Splitting on single spaces means multi-word keys never match here, and a double
            // space yields an empty word that forces the echo below.
            val words = cleanedText.lowercase().split(" ")
            // Each word is stripped of non-letters before lookup, so "god!" finds "Pasian"; an
            // unknown word is kept as it was, in lowercase with its punctuation.
            val translatedWords = words.map { word ->
                DICTIONARY_MAP[word.replace(Regex("[^a-zA-Z]"), "")] ?: word
            }

            // Any word left untranslated falls back to the generic local response
            if (translatedWords.any { !DICTIONARY_MAP.containsValue(it) }) {
                // A kept word counts as translated only if it equals some dictionary value: "god
                // love" becomes "Pasian itna" and "peace gam" becomes "lemna gam", but "the god"
                // returns this echo of the untrimmed input.
                return "Local Engine Translation ($targetLanguage): $text"
            }
            return translatedWords.joinToString(" ")
        }

        // Every other direction, and any unmatched non-Tedim target, echoes the input with the
        // target name as the caller gave it.
        return "Local Engine Translation ($targetLanguage): $text"
    }
}
