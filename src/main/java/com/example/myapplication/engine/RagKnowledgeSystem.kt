/*
 * Holds a small in-memory knowledge base of Bible verses, terminology, dictionary entries,
 * historical records, figures and timeline events, and answers keyword searches over it. The lists
 * are built once, when the object is first used, and the getters hand them out directly.
 * searchKnowledge scans each collection with a case-insensitive substring test and wraps every hit
 * in a KnowledgeSearchResult with a fixed score for its kind. It returns all hits ordered from the
 * highest score down.
 */
package com.example.myapplication.engine

import com.example.myapplication.data.models.HistoricalFigure
import com.example.myapplication.data.models.HistoricalRecord
import com.example.myapplication.data.models.TedimBibleVerse
import com.example.myapplication.data.models.TedimDictionary
import com.example.myapplication.data.models.TedimTerminology
import com.example.myapplication.data.models.TimelineEvent

object RagKnowledgeSystem {
    /**
     * Taken once from ExactReferenceMatcher, when this object is first accessed.
     */
    private val BIBLE_VERSES: List<TedimBibleVerse> = ExactReferenceMatcher.getAllVerifiedVerses()

    /**
     * None of these entries set source or verificationStatus, so results built from them carry the
     * model class defaults. The Myanmar meanings are written as escape sequences and compared as
     * they stand.
     */
    private val TERMINOLOGY = listOf(
        TedimTerminology(
            term = "Pasian",
            meaningTedim = "A tawntung nunatak leh bawlsiapa",
            meaningMyanmar = "\u1018\u102f\u101b\u102c\u1038\u101e\u1001\u1004\u103a",
            meaningEnglish = "God",
            category = "Theology"
        ),
        TedimTerminology(
            term = "Topa",
            meaningTedim = "A sang pen ukpa",
            meaningMyanmar = "\u101e\u1001\u1004\u103a",
            meaningEnglish = "Lord / Master",
            category = "Theology"
        ),
        TedimTerminology(
            term = "Gam",
            meaningTedim = "Siamsinna leh teenna mun",
            meaningMyanmar = "\u1010\u102d\u102f\u1004\u103a\u1038\u1015\u103c\u100a\u103a",
            meaningEnglish = "Country / Territory",
            category = "Geography"
        ),
        TedimTerminology(
            term = "Tapa",
            meaningTedim = "Pasian a Tapa / Tapa sang",
            meaningMyanmar = "\u101e\u102c\u1038\u1010\u1031\u102c\u103a",
            meaningEnglish = "Son",
            category = "Family"
        )
    )

    /**
     * Shaped like TERMINOLOGY, plus a pronunciation that the search never reads.
     */
    private val DICTIONARY = listOf(
        TedimDictionary(
            term = "Itna",
            pronunciation = "it-na",
            meaningTedim = "Lungsim tawh deihsakna leh awlmawhna",
            meaningMyanmar = "\u1001\u103b\u1005\u103a\u1001\u103c\u1004\u103a\u1038\u1019\u1031\u1010\u1039\u1010\u102c",
            meaningEnglish = "Love / Affection"
        ),
        TedimDictionary(
            term = "Lemna",
            pronunciation = "lem-na",
            meaningTedim = "Kithutuahna leh nopna",
            meaningMyanmar = "\u1004\u103c\u102d\u1019\u103a\u1038\u1001\u103b\u1019\u103a\u1038\u101b\u1031\u1038",
            meaningEnglish = "Peace / Harmony"
        ),
        TedimDictionary(
            term = "Thuman",
            pronunciation = "thu-man",
            meaningTedim = "Maan tangtang ahi thu",
            meaningMyanmar = "\u1021\u1019\u103e\u1014\u103a\u1010\u101b\u102c\u1038",
            meaningEnglish = "Truth / Righteousness"
        )
    )

    /**
     * Only title and content are searched; category, period and location are carried but never
     * matched.
     */
    private val HISTORICAL_RECORDS = listOf(
        HistoricalRecord(
            title = "Tedim Lai leh Ngeina Khantohna",
            content = "Tedim gam leh Tedim lai pen nidang lai pek a kipan minam itna leh thukhualna tawh kalsuanpih ahi hi. Tedim ZVS pau tawh minam pilna kipsak ahi hi.",
            category = "Language & Culture",
            source = "Tedim Heritage Council",
            period = "1920-1950",
            location = "Tedim Town"
        )
    )

    /**
     * Searched by name and bio only; the period is just prepended to the result text.
     */
    private val HISTORICAL_FIGURES = listOf(
        HistoricalFigure(
            name = "Pau Cin Hau",
            bio = "Tedim minam kipatcil ahih mah bangin Pau Cin Hau laimal (Pau Cin Hau script) a phuahtu leh Tedim minam tangmi tangho ahi hi.",
            period = "1859 - 1948",
            contribution = "Pau Cin Hau script invention and spiritual leadership in Tedim region."
        )
    )

    /**
     * searchKnowledge does not scan these; they reach callers only through getAllTimelineEvents.
     */
    private val TIMELINE_EVENTS = listOf(
        TimelineEvent(
            title = "Tedim Bible Translation Completed",
            dateStr = "1983",
            year = 1983,
            description = "The complete Tedim Bible (TDB) was published, establishing standard Tedim ZVS orthography and vocabulary."
        )
    )

    /**
     * The getters return the stored lists themselves, and every call returns the same list.
     */
    fun getAllDictionary(): List<TedimDictionary> = DICTIONARY

    fun getAllTerminology(): List<TedimTerminology> = TERMINOLOGY

    fun getAllHistoricalRecords(): List<HistoricalRecord> = HISTORICAL_RECORDS

    fun getAllHistoricalFigures(): List<HistoricalFigure> = HISTORICAL_FIGURES

    fun getAllTimelineEvents(): List<TimelineEvent> = TIMELINE_EVENTS

    /**
     * A blank query returns an empty list rather than matching everything. Each entry is added at
     * most once, because all of its fields are tested in a single condition.
     */
    fun searchKnowledge(query: String): List<KnowledgeSearchResult> {
        // Kotlin's lowercase() uses the invariant locale, so "GOD" and "god" match the same
        // entries; scripts without letter case, such as the Myanmar meanings, must match exactly.
        val cleanQuery = query.trim().lowercase()
        if (cleanQuery.isEmpty()) return emptyList()

        val results = mutableListOf<KnowledgeSearchResult>()

        // Verses score 1.0, the highest, so Bible matches always come first.
        BIBLE_VERSES.forEach { verse ->
            if (verse.reference.lowercase().contains(cleanQuery) || verse.text.lowercase().contains(cleanQuery)) {
                results.add(
                    KnowledgeSearchResult(
                        title = verse.reference,
                        snippet = verse.text,
                        category = "Bible Reference",
                        source = verse.source,
                        verificationStatus = verse.verificationStatus,
                        score = 1.0
                    )
                )
            }
        }

        // For example, the query "god" matches Pasian through its English meaning and yields
        // reference "Pasian", text "God — A tawntung nunatak leh bawlsiapa" and score 0.9.
        TERMINOLOGY.forEach { term ->
            if (term.term.lowercase().contains(cleanQuery) || 
                term.meaningEnglish.lowercase().contains(cleanQuery) || 
                term.meaningTedim.lowercase().contains(cleanQuery) ||
                term.meaningMyanmar.lowercase().contains(cleanQuery)) {
                results.add(
                    KnowledgeSearchResult(
                        title = term.term,
                        snippet = "${term.meaningEnglish} — ${term.meaningTedim}",
                        category = "Terminology",
                        source = term.source,
                        verificationStatus = term.verificationStatus,
                        score = 0.9
                    )
                )
            }
        }

        // Dictionary hits also score 0.9, and ties keep scan order, so terminology hits stay ahead
        // of them.
        DICTIONARY.forEach { dict ->
            if (dict.term.lowercase().contains(cleanQuery) || 
                dict.meaningEnglish.lowercase().contains(cleanQuery) || 
                dict.meaningTedim.lowercase().contains(cleanQuery) ||
                dict.meaningMyanmar.lowercase().contains(cleanQuery)) {
                results.add(
                    KnowledgeSearchResult(
                        title = dict.term,
                        snippet = "${dict.meaningEnglish} — ${dict.meaningTedim}",
                        category = "Dictionary",
                        source = dict.source,
                        verificationStatus = dict.verificationStatus,
                        score = 0.9
                    )
                )
            }
        }

        // Records and figures share 0.85 and sort after every verse, term and dictionary hit.
        HISTORICAL_RECORDS.forEach { hr ->
            if (hr.title.lowercase().contains(cleanQuery) || hr.content.lowercase().contains(cleanQuery)) {
                results.add(
                    KnowledgeSearchResult(
                        title = hr.title,
                        snippet = hr.content,
                        category = "Historical Record",
                        source = hr.source,
                        verificationStatus = hr.verificationStatus,
                        score = 0.85
                    )
                )
            }
        }

        HISTORICAL_FIGURES.forEach { hf ->
            if (hf.name.lowercase().contains(cleanQuery) || hf.bio.lowercase().contains(cleanQuery)) {
                // The text reads "period: bio", for example "1859 - 1948: " followed by the bio.
                results.add(
                    KnowledgeSearchResult(
                        title = hf.name,
                        snippet = "${hf.period}: ${hf.bio}",
                        category = "Historical Figure",
                        source = hf.source,
                        verificationStatus = hf.verificationStatus,
                        score = 0.85
                    )
                )
            }
        }

        // sortedByDescending is stable, so equal scores keep the order they were added in: verses,
        // terminology, dictionary, records, then figures.
        return results.sortedByDescending { it.score }
    }
}
