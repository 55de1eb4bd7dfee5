/*
 * Resolves Bible reference queries offline against three small hard-coded verse lists, one each
 * for Tedim, English and Myanmar, with no network or model call. findExactMatch normalizes the
 * query. For a Tedim target it first sends Psalm 91:4 straight to the shared gold verse. Otherwise
 * it scans the list chosen by the target language and wraps the first hit in a TranslationResult
 * with confidence 1.0, or returns null when nothing matches. getAllVerifiedVerses hands out the
 * same per-language lists using the same selection rule. All data is immutable and built once when
 * the object is first used, so the two calls need no particular order.
 */
package com.example.myapplication.engine

import com.example.myapplication.data.models.TedimBibleVerse
import com.example.myapplication.data.models.TranslationResult
import com.example.myapplication.data.models.TranslationRoute
import com.example.myapplication.data.models.VerificationStatus

/**
 * ── EXACT REFERENCE MATCHER ────────────────────────────────────────────
 *
 * Offline lookup of a small set of verified verses by their exact reference.
 */
object ExactReferenceMatcher {

                                                                                                                                                                    /**
                                                                                                                                                                     * Declared without private, so other code can read
                                                                                                                                                                     * it directly. It is the first entry of the Tedim
                                                                                                                                                                     * list and also the text returned by the Psalm 91:4
                                                                                                                                                                     * shortcut in findExactMatch, so editing it changes
                                                                                                                                                                     * both paths at once. Its reference ends in TDB,
                                                                                                                                                                     * which the refKey built during the scan keeps and
                                                                                                                                                                     * the refBookKey drops.
                                                                                                                                                                     */
                                                                                                                                                                    val GOLD_VERSED_LATE_91_4 = TedimBibleVerse(
                                                                                                                                                                            book = "Late",
                                                                                                                                                                            chapter = 91,
                                                                                                                                                                            verse = 4,
                                                                                                                                                                            reference = "Late 91:4 TDB",
                                                                                                                                                                            text = "[4] Amah in a khate tawh nang hong tuam ding a, ama khate’ nuai-ah bukna ding na mu ding hi. Ama thumanna in nang hong dalin hong hu ding hi.",
                                                                                                                                                                            language = "TEDIM",
                                                                                                                                                                            source = "Tedim Bible (TDB 1983 - Tedim Baptist Convention)",
                                                                                                                                                                            verificationStatus = VerificationStatus.VERIFIED
                                                                                                                                                                    )

    /**
     * Scanned in list order for a Tedim target and for any target language not recognized as
     * English or Myanmar, so a verse added here also becomes reachable through that fallback. Each
     * reference is the book name, chapter:verse and the TDB tag, which is what refKey in
     * findExactMatch is derived from. The book field must hold the exact name users will type,
     * because refBookKey is built from it. For example, Semcilna, 1 and 1 give the key semcilna 1
     * 1.
     */
    private val VERIFIED_TEDIM_VERSES = listOf(
                                                                                                                                                                            GOLD_VERSED_LATE_91_4,
                                                                                                                                                                            TedimBibleVerse(
                                                                                                                                                                                    book = "Johan",
                                                                                                                                                                                    chapter = 3,
                                                                                                                                                                                    verse = 16,
                                                                                                                                                                                    reference = "Johan 3:16 TDB",
                                                                                                                                                                                    text = "Pasian in leitung mi khempeuh it mahmah ahih manin a Tapa tangsung khat sun hong pia hi, amah a um mi khempeuh a si ding hilo in, tawntung nunatakna a ngah na dingun.",
                                                                                                                                                                                    language = "TEDIM",
                                                                                                                                                                                    source = "Tedim Bible (TDB 1983 - Tedim Baptist Convention)",
                                                                                                                                                                                    verificationStatus = VerificationStatus.VERIFIED
                                                                                                                                                                            ),
                                                                                                                                                                            TedimBibleVerse(
                                                                                                                                                                                    book = "Semcilna",
                                                                                                                                                                                    chapter = 1,
                                                                                                                                                                                    verse = 1,
                                                                                                                                                                                    reference = "Semcilna 1:1 TDB",
                                                                                                                                                                                    text = "A cilin Pasian in van leh leitung a piangsak hi.",
                                                                                                                                                                                    language = "TEDIM",
                                                                                                                                                                                    source = "Tedim Bible (TDB 1983 - Tedim Baptist Convention)",
                                                                                                                                                                                    verificationStatus = VerificationStatus.VERIFIED
                                                                                                                                                                            ),
                                                                                                                                                                            TedimBibleVerse(
                                                                                                                                                                                    book = "Mathai",
                                                                                                                                                                                    chapter = 6,
                                                                                                                                                                                    verse = 9,
                                                                                                                                                                                    reference = "Mathai 6:9 TDB",
                                                                                                                                                                                    text = "Tua ahih manin hih bangin thu ngen un: Vantung a om kote Pa aw, na min siangtho kipsak ta hen.",
                                                                                                                                                                                    language = "TEDIM",
                                                                                                                                                                                    source = "Tedim Bible (TDB 1983 - Tedim Baptist Convention)",
                                                                                                                                                                                    verificationStatus = VerificationStatus.VERIFIED
                                                                                                                                                                            )
                                                                                                                                                                    )

    /**
     * English books carry their English names. A query like Psalms 91:4 with an English target
     * therefore matches here through the refBookKey psalms 91 4. The Tedim form late 91 4 finds
     * nothing in this list and the call returns null. The singular form psalm 91 4 also returns
     * null here, even though the Tedim shortcut accepts it. Each reference ends in KJV, so refKey
     * only matches queries that include that tag.
     */
    private val VERIFIED_ENGLISH_VERSES = listOf(
                                                                                                                                                                            TedimBibleVerse(
                                                                                                                                                                                    book = "Psalms",
                                                                                                                                                                                    chapter = 91,
                                                                                                                                                                                    verse = 4,
                                                                                                                                                                                    reference = "Psalms 91:4 KJV",
                                                                                                                                                                                    text = "[4] He shall cover thee with his feathers, and under his wings shalt thou trust: his truth shall be thy shield and buckler.",
                                                                                                                                                                                    language = "English",
                                                                                                                                                                                    source = "King James Version (KJV 1611 Public Domain)",
                                                                                                                                                                                    verificationStatus = VerificationStatus.VERIFIED
                                                                                                                                                                            ),
                                                                                                                                                                            TedimBibleVerse(
                                                                                                                                                                                    book = "John",
                                                                                                                                                                                    chapter = 3,
                                                                                                                                                                                    verse = 16,
                                                                                                                                                                                    reference = "John 3:16 KJV",
                                                                                                                                                                                    text = "For God so loved the world, that he gave his only begotten Son, that whosoever believeth in him should not perish, but have everlasting life.",
                                                                                                                                                                                    language = "English",
                                                                                                                                                                                    source = "King James Version (KJV 1611 Public Domain)",
                                                                                                                                                                                    verificationStatus = VerificationStatus.VERIFIED
                                                                                                                                                                            ),
                                                                                                                                                                            TedimBibleVerse(
                                                                                                                                                                                    book = "Genesis",
                                                                                                                                                                                    chapter = 1,
                                                                                                                                                                                    verse = 1,
                                                                                                                                                                                    reference = "Genesis 1:1 KJV",
                                                                                                                                                                                    text = "In the beginning God created the heaven and the earth.",
                                                                                                                                                                                    language = "English",
                                                                                                                                                                                    source = "King James Version (KJV 1611 Public Domain)",
                                                                                                                                                                                    verificationStatus = VerificationStatus.VERIFIED
                                                                                                                                                                            )
                                                                                                                                                                    )

    /**
     * Entries here carry REVIEW_NEEDED, not VERIFIED, and findExactMatch copies each verse's own
     * status into its result. Myanmar hits are therefore reported as needing review despite the
     * list's name. Book names, references and texts are written as Unicode escapes. refBookKey is
     * built from the Int chapter and verse, which print in ASCII digits, so it does not depend on
     * how the reference string writes its numbers.
     */
    private val VERIFIED_MYANMAR_VERSES = listOf(
                                                                                                                                                                            TedimBibleVerse(
                                                                                                                                                                                    book = "\u1006\u102c\u101c\u1036",
                                                                                                                                                                                    chapter = 91,
                                                                                                                                                                                    verse = 4,
                                                                                                                                                                                    reference = "\u1006\u102c\u101c\u1036 \u1049\u1041:\u1044",
                                                                                                                                                                                    text = "[\u1044] \u1000\u102d\u102f\u101a\u103a\u1010\u1031\u102c\u103a\u101e\u100a\u103a \u1021\u1010\u1031\u102c\u1004\u103a\u1010\u1031\u102c\u103a\u1010\u102d\u102f\u1037\u1016\u103c\u1004\u1037\u103a \u1016\u102f\u1036\u1038\u1021\u102f\u1015\u103a\u1010\u1031\u102c\u103a\u1019\u1030\u104d\u104a \u1021\u1010\u1031\u102c\u1004\u103a\u1010\u1031\u102c\u103a\u1021\u1031\u102c\u1000\u103a\u104c \u1001\u102d\u102f\u101c\u103e\u102f\u1036\u101b\u102c\u1000\u102d\u102f \u101b\u101c\u102d\u1019\u1037\u103a\u1019\u100a\u103a\u104b \u101e\u1005\u1039\u1005\u102c\u1010\u1031\u102c\u103a\u101e\u100a\u103a \u101e\u1004\u103a\u104f \u1000\u102c\u1000\u103d\u101a\u103a\u101b\u102c \u1010\u102d\u102f\u1004\u103a\u1038\u1010\u102c\u101b\u102c \u1016\u103c\u1005\u103a\u101c\u102d\u1019\u1037\u103a\u1019\u100a\u103a\u104b",
                                                                                                                                                                                    language = "Myanmar",
                                                                                                                                                                                    source = "Myanmar Judson Bible (1835 Edition)",
                                                                                                                                                                                    verificationStatus = VerificationStatus.REVIEW_NEEDED
                                                                                                                                                                            ),
                                                                                                                                                                            TedimBibleVerse(
                                                                                                                                                                                    book = "\u101a\u1031\u102c\u101f\u1014\u103a",
                                                                                                                                                                                    chapter = 3,
                                                                                                                                                                                    verse = 16,
                                                                                                                                                                                    reference = "\u101a\u1031\u102c\u101f\u1014\u103a \u1043:\u1041\u1046",
                                                                                                                                                                                    text = "\u1018\u102f\u101b\u102c\u1038\u101e\u1001\u1004\u103a\u101e\u100a\u103a \u1019\u102d\u1019\u102d\u104f \u1010\u1005\u103a\u1015\u102b\u1038\u1010\u100a\u103a\u1038\u101e\u1031\u102c \u101e\u102c\u1038\u1010\u1031\u102c\u103a\u1000\u102d\u102f \u1005\u103d\u1014\u1037\u103a\u1010\u1031\u102c\u103a\u1019\u1030\u101e\u100a\u103a\u1010\u102d\u102f\u1004\u103a\u1021\u1031\u102c\u1004\u103a \u101c\u1031\u102c\u1000\u102e\u101e\u102c\u1038\u1010\u102d\u102f\u1037\u1000\u102d\u102f \u1001\u103b\u1005\u103a\u1010\u1031\u102c\u103a\u1019\u1030\u104f\u104b \u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038\u1019\u1030\u1000\u102c\u1038\u104a \u1011\u102d\u102f\u101e\u102c\u1038\u1010\u1031\u102c\u103a\u1000\u102d\u102f \u101a\u102f\u1036\u1000\u103c\u100a\u103a\u101e\u1031\u102c\u101e\u1030\u1021\u1015\u1031\u102b\u1004\u103a\u1038\u1010\u102d\u102f\u1037\u101e\u100a\u103a \u1015\u103b\u1000\u103a\u1005\u102e\u1038\u1001\u103c\u1004\u103a\u1038\u101e\u102d\u102f\u1037 \u1019\u101b\u1031\u102c\u1000\u103a\u104a \u1011\u102c\u101d\u101b\u1021\u101e\u1000\u103a\u1000\u102d\u102f \u101b\u1005\u1031\u1001\u103c\u1004\u103a\u1038\u1004\u103e\u102c \u1016\u103c\u1005\u103a\u101e\u1010\u100a\u103a\u1038\u104b",
                                                                                                                                                                                    language = "Myanmar",
                                                                                                                                                                                    source = "Myanmar Judson Bible (1835 Edition)",
                                                                                                                                                                                    verificationStatus = VerificationStatus.REVIEW_NEEDED
                                                                                                                                                                            )
                                                                                                                                                                    )

    /**
     * Tries to find an exact match in our curated database.
     * Returns null if no reference matches.
     */
    fun findExactMatch(query: String, targetLanguage: String = "TEDIM"): TranslationResult? {
        // Normalizes the query so that different punctuation compares equal. It trims surrounding
        // whitespace, lowercases letters, turns colons and periods into spaces and collapses runs
        // of whitespace into one space. For example, '  John 3:16 ' becomes 'john 3 16', and
        // 'Psalms 91.4' becomes 'psalms 91 4'. An empty or blank query becomes an empty string,
        // which fails every check below and yields null. The original query, not q, is echoed back
        // as sourceText in every result.
        val q = query.trim().lowercase()
            .replace(":", " ")
            .replace(".", " ")
            .replace(Regex("\\s+"), " ")

        // Psalm 91:4 in Tedim always resolves to the verified gold verse
        if (q.contains("late 91 4") || q.contains("psalm 91 4") || q.contains("psalms 91 4")) {
            // The check above uses substring tests, so the reference may sit inside a longer
            // sentence. All three spellings are listed because 'psalm 91 4' is not a substring of
            // 'psalms 91 4': an s sits where the space is expected. The shortcut applies only when
            // the target is TEDIM in any letter case. For other targets control falls through to
            // the list scan, where an English target still matches 'psalms 91 4' but not 'psalm 91
            // 4'.
            if (targetLanguage.equals("TEDIM", ignoreCase = true)) {
                // Answers from the gold verse directly with confidence 1.0 and VERIFIED status.
                // Its source list is fixed to Late, TDB 1983 and Verified Reference. The generic
                // scan would instead return the book, the full source string and Reference Lookup
                // for the same verse. 'Reference Lookup' is passed positionally as the
                // constructor's second argument, between named arguments.
                return TranslationResult(
                    sourceText = query,
                    "Reference Lookup",
                    translatedText = GOLD_VERSED_LATE_91_4.text,
                    route = TranslationRoute.EXACT_REFERENCE,
                    confidence = 1.0,
                    verificationStatus = VerificationStatus.VERIFIED,
                    terminologyUsed = listOf("Late", "TDB 1983", "Verified Reference")
                )
            }
        }

        // Search through all verified verses for the target language
        val database = when {
            // The target language picks exactly one list, compared case-insensitively, so
            // 'english' and 'ENGLISH' both select the English verses. Only that list is scanned,
            // so a reference held only in another language's list returns null.
            targetLanguage.equals("English", ignoreCase = true) -> VERIFIED_ENGLISH_VERSES
            // Any other value falls to the Tedim list in the else branch, including a blank string
            // or an unsupported language name.
            targetLanguage.equals("Myanmar", ignoreCase = true) -> VERIFIED_MYANMAR_VERSES
            else -> VERIFIED_TEDIM_VERSES
        }

        // Scans in list order and returns on the first hit. If two entries could both match one
        // query, the earlier entry decides the result.
        for (verse in database) {
            // refKey keeps the translation tag, so 'Johan 3:16 TDB' becomes 'johan 3 16 tdb'. It
            // only matches queries that also contain that tag.
            val refKey = verse.reference.lowercase().replace(":", " ")
            // refBookKey rebuilds the reference from the fields without the tag: Johan, 3 and 16
            // give 'johan 3 16'. This is the form most queries reduce to after normalization.
            val refBookKey = "${verse.book.lowercase()} ${verse.chapter} ${verse.verse}"
            // A verse is accepted when the normalized query equals either key or contains it. So
            // 'johan 3:16' (equal to refBookKey), 'Johan 3:16 TDB' (equal to refKey) and 'read
            // johan 3:16 today' (containment) all resolve to the same verse.
            if (q == refKey || q == refBookKey || containsReference(q, refKey) || containsReference(q, refBookKey)) {
                // Unlike the shortcut, the status comes from the verse itself, so Myanmar results
                // carry REVIEW_NEEDED. The source list is the verse's book, its source string and
                // the fixed label. Confidence is 1.0 for every hit, whatever the status.
                return TranslationResult(
                    sourceText = query,
                    "Reference Lookup",
                    translatedText = verse.text,
                    route = TranslationRoute.EXACT_REFERENCE,
                    confidence = 1.0,
                    verificationStatus = verse.verificationStatus,
                    terminologyUsed = listOf(verse.book, verse.source, "Reference Lookup")
                )
            }
        }

        // Null, not an exception, signals that no key from the chosen list occurred in the query.
        // Blank input ends here too.
        return null
    }

    /**
     * True when key occurs in q as whole words and is not preceded by a number word,
     * so 'genesis 1 10' does not contain 'genesis 1 1' and '1 john 3 16' does not contain 'john 3 16'.
     */
    private fun containsReference(q: String, key: String): Boolean =
        Regex("(?<!\\w)(?<!\\d )" + Regex.escape(key) + "(?!\\w)").containsMatchIn(q)

    /**
     * Get all verified verses for a given language
     */
    fun getAllVerifiedVerses(language: String = "TEDIM"): List<TedimBibleVerse> {
        // Uses the same case-insensitive selection as findExactMatch, so the lists returned here
        // are exactly the ones it scans. The shared list objects themselves are returned, not
        // copies.
        return when {
            language.equals("English", ignoreCase = true) -> VERIFIED_ENGLISH_VERSES
            // As in findExactMatch, unrecognized language names fall back to the Tedim list, which
            // includes the gold verse.
            language.equals("Myanmar", ignoreCase = true) -> VERIFIED_MYANMAR_VERSES
            else -> VERIFIED_TEDIM_VERSES
        }
    }
}
