/*
 * Fills the knowledge tables of a ZolaiDatabase with a fixed set of built-in records: Bible
 * verses, terminology, dictionary entries, grammar rules, historical records and approved
 * parallel-corpus sentences. `seedIfNeeded` is the only public entry point. It moves to the IO
 * dispatcher, checks one table as a guard, and then calls each private seeder in a fixed order.
 * Each seeder builds a list of entity objects in memory and hands the whole list to its DAO's
 * `insertAll` in a single call. The object keeps no mutable state; the database passed in is the
 * only thing shared between the calls.
 */
package com.example.myapplication.data.db

import com.example.myapplication.engine.ExactReferenceMatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Singleton with no fields that change, so repeated or concurrent calls share nothing but the
 * database argument.
 */
object KnowledgeSeeder {

    /**
     * Builds three English–Zomi sentence pairs that all carry the same corpus metadata and
     * citation text, a confidence of 0.95, and the status "APPROVED" rather than the "VERIFIED"
     * used by the other seeders. Downstream code that filters on `verificationStatus` has to
     * accept both strings to see every seeded row. This runs last in `seedIfNeeded`, so a failure
     * in any earlier seeder means these rows are never written.
     */
    private suspend fun seedApprovedDatasets(database: ZolaiDatabase) {
        val entities = listOf(
            RagDatasetRecordEntity(
                id = "ds_opus_001",
                originalText = "How are you?",
                tedimText = "Nong dam maw?",
                englishText = "How are you?",
                provenance = "English-Zomi-OPUS_Tatoeba_v20230412",
                sourceUrl = "https://huggingface.co/datasets/zomi-language-corpora/English-Zomi-OPUS_Tatoeba_v20230412",
                category = "Parallel Corpus",
                dialect = "Tedim-ZVS",
                language = "Zomi / Tedim Chin",
                source = "Zomi Language Corpora / Hugging Face (CC0-1.0)",
                verificationStatus = "APPROVED",
                confidence = 0.95,
                citation = "English-Zomi-OPUS_Tatoeba_v20230412 (Source: Zomi Language Corpora / Hugging Face, License: CC0-1.0)"
            ),
            RagDatasetRecordEntity(
                id = "ds_opus_002",
                originalText = "Welcome to ZOLAI AI.",
                tedimText = "ZOLAI AI ah hong vaidong hi.",
                englishText = "Welcome to ZOLAI AI.",
                provenance = "English-Zomi-OPUS_Tatoeba_v20230412",
                sourceUrl = "https://huggingface.co/datasets/zomi-language-corpora/English-Zomi-OPUS_Tatoeba_v20230412",
                category = "Parallel Corpus",
                dialect = "Tedim-ZVS",
                language = "Zomi / Tedim Chin",
                source = "Zomi Language Corpora / Hugging Face (CC0-1.0)",
                verificationStatus = "APPROVED",
                confidence = 0.95,
                citation = "English-Zomi-OPUS_Tatoeba_v20230412 (Source: Zomi Language Corpora / Hugging Face, License: CC0-1.0)"
            ),
            RagDatasetRecordEntity(
                id = "ds_opus_003",
                originalText = "God bless you.",
                tedimText = "Pasian in nang hong thupha pia hen.",
                englishText = "God bless you.",
                provenance = "English-Zomi-OPUS_Tatoeba_v20230412",
                sourceUrl = "https://huggingface.co/datasets/zomi-language-corpora/English-Zomi-OPUS_Tatoeba_v20230412",
                category = "Parallel Corpus",
                dialect = "Tedim-ZVS",
                language = "Zomi / Tedim Chin",
                source = "Zomi Language Corpora / Hugging Face (CC0-1.0)",
                verificationStatus = "APPROVED",
                confidence = 0.95,
                citation = "English-Zomi-OPUS_Tatoeba_v20230412 (Source: Zomi Language Corpora / Hugging Face, License: CC0-1.0)"
            )
        )
        // All three rows go to the DAO in one `insertAll` call. How a row whose id already exists
        // is handled depends on the DAO's conflict setting.
        database.ragDatasetDao().insertAll(entities)
    }

    private const val SEED_VERSION_KEY = "ZOLAI_SEED_V1"

    // Seeds all knowledge tables once, only while the Bible table is still empty.
    suspend fun seedIfNeeded(database: ZolaiDatabase) = withContext(Dispatchers.IO) {
        // The Bible verse count is the only gate for every table. A count above zero skips all six
        // seeders, even if some other table is empty. If `getAllVerifiedVerses` returns nothing,
        // the count stays at zero and the whole sequence runs again on every call.
        if (database.ragBibleDao().count() > 0) return@withContext
        
        // Bible verses are inserted first, so once they are written the guard above treats the
        // database as seeded. If a later seeder throws, the tables after it stay unseeded and the
        // guard will not retry them.
        seedBibleVerses(database)
        seedTerminology(database)
        seedDictionary(database)
        seedGrammarRules(database)
        seedHistoricalRecords(database)
        seedApprovedDatasets(database)
    }

    /**
     * Each verse from `ExactReferenceMatcher` becomes one row whose id combines the lowercased
     * book, the chapter, the verse and the lowercased language. For example, book "John", chapter
     * 3, verse 16 and language "EN" give "bible_john_3_16_en". The same reference in two languages
     * therefore yields two distinct ids.
     */
    private suspend fun seedBibleVerses(database: ZolaiDatabase) {
        // `searchText` is only the verse text lowercased; punctuation and spacing are kept as
        // they are. `verificationStatus` is stored as the enum constant's name string.
        val verses = ExactReferenceMatcher.getAllVerifiedVerses().map {
            RagBibleVerseEntity(
                id = "bible_${it.book.lowercase()}_${it.chapter}_${it.verse}_${it.language.lowercase()}",
                book = it.book,
                chapter = it.chapter,
                verse = it.verse,
                reference = it.reference,
                exactText = it.text,
                searchText = it.text.lowercase(),
                language = it.language,
                source = it.source,
                verificationStatus = it.verificationStatus.name
            )
        }
        database.ragBibleDao().insertAll(verses)
    }

    /**
     * Six terms, where `searchTerm` is `term` lowercased ("Pasian" becomes "pasian", "a sem
     * khawm" stays as it is). The last two entries set no Burmese word and give an example Zomi
     * sentence as `usageExample`. Any field not passed here takes the entity's default value.
     */
    private suspend fun seedTerminology(database: ZolaiDatabase) {
        val terms = listOf(
            RagTerminologyEntity(
                id = "term_pasian",
                term = "Pasian",
                meaningEnglish = "God",
                meaningMyanmar = "ဘုရားသခင်",
                searchTerm = "pasian",
                meaningTedim = "A tawntung nunatak leh bawlsiapa",
                category = "Theology",
                source = "Tedim Corpus",
                verificationStatus = "VERIFIED"
            ),
            RagTerminologyEntity(
                id = "term_topa",
                term = "Topa",
                meaningEnglish = "Lord / Master",
                meaningMyanmar = "သခင်",
                searchTerm = "topa",
                meaningTedim = "A sang pen ukpa",
                category = "Theology",
                source = "Tedim Corpus",
                verificationStatus = "VERIFIED"
            ),
            RagTerminologyEntity(
                id = "term_gam",
                term = "Gam",
                meaningEnglish = "Country / Territory",
                meaningMyanmar = "တိုင်းပြည်",
                searchTerm = "gam",
                meaningTedim = "Siamsinna leh teenna mun",
                category = "Geography",
                source = "Tedim Corpus",
                verificationStatus = "VERIFIED"
            ),
            RagTerminologyEntity(
                id = "term_tapa",
                term = "Tapa",
                meaningEnglish = "Son",
                meaningMyanmar = "သားတော်",
                searchTerm = "tapa",
                meaningTedim = "Pasian a Tapa / Tapa sang",
                category = "Family",
                source = "Tedim Corpus",
                verificationStatus = "VERIFIED"
            ),
            RagTerminologyEntity(
                id = "term_a_sem_khawm",
                term = "a sem khawm",
                meaningEnglish = "Working together / Collaborating",
                searchTerm = "a sem khawm",
                meaningTedim = "Kikal a sem khat peuhmah",
                category = "Grammar / Usage",
                usageExample = "Tu hun lai tak AI agent in a sem khawm hi",
                source = "Tedim Grammar Guide",
                verificationStatus = "VERIFIED"
            ),
            RagTerminologyEntity(
                id = "term_kikhawm",
                term = "kikhawm",
                meaningEnglish = "Gathering at a place / Assembling together",
                searchTerm = "kikhawm",
                meaningTedim = "Mun khat ah kipawl kik na",
                category = "Grammar / Usage",
                usageExample = "biakinn ah i kikhawm hi",
                source = "Tedim Grammar Guide",
                verificationStatus = "VERIFIED"
            )
        )
        // The whole term list is written in a single DAO call after it is built.
        database.ragTerminologyDao().insertAll(terms)
    }

    /**
     * Four entries, where `searchTerm` is `term` lowercased and `pronunciation` splits the word
     * into hyphen-separated syllables ("Biakinn" becomes "biak-inn"). Only the "dict_biakinn"
     * entry sets `example`, which matches an example sentence also used in the terminology
     * and grammar seeds.
     */
    private suspend fun seedDictionary(database: ZolaiDatabase) {
        val entries = listOf(
            RagDictionaryEntity(
                id = "dict_itna",
                term = "Itna",
                searchTerm = "itna",
                pronunciation = "it-na",
                meaningTedim = "Lungsim tawh deihsakna leh awlmawhna",
                meaningEnglish = "Love / Affection",
                meaningMyanmar = "ချစ်ခြင်းမေတ္တာ",
                verificationStatus = "VERIFIED"
            ),
            RagDictionaryEntity(
                id = "dict_lemna",
                term = "Lemna",
                searchTerm = "lemna",
                pronunciation = "lem-na",
                meaningTedim = "Kithutuahna leh nopna",
                meaningEnglish = "Peace / Harmony",
                meaningMyanmar = "ငြိမ်းချမ်းရေး",
                verificationStatus = "VERIFIED"
            ),
            RagDictionaryEntity(
                id = "dict_thuman",
                term = "Thuman",
                searchTerm = "thuman",
                pronunciation = "thu-man",
                meaningTedim = "Maan tangtang ahi thu",
                meaningEnglish = "Truth / Righteousness",
                meaningMyanmar = "အမှန်တရား",
                verificationStatus = "VERIFIED"
            ),
            RagDictionaryEntity(
                id = "dict_biakinn",
                term = "Biakinn",
                searchTerm = "biakinn",
                pronunciation = "biak-inn",
                meaningTedim = "Pasian biakna inn",
                meaningEnglish = "Church / House of worship",
                meaningMyanmar = "ဘုရားကျောင်း",
                example = "biakinn ah i kikhawm hi",
                verificationStatus = "VERIFIED"
            )
        )
        // All four dictionary rows go to the DAO together.
        database.ragDictionaryDao().insertAll(entries)
    }

    /**
     * Three rules, each with correct examples and a list of incorrect ones. The lists are not
     * paired by position: the SOV rule has three correct examples but only one incorrect one, and
     * the other two rules have empty incorrect lists.
     */
    private suspend fun seedGrammarRules(database: ZolaiDatabase) {
        val rules = listOf(
            RagGrammarRuleEntity(
                id = "grammar_sov",
                pattern = "Subject-Object-Verb (SOV)",
                explanation = "Tedim uses SOV word order. The subject comes first, then the object, then the verb.",
                correctExamples = listOf(
                    "Tu hun lai tak AI agent in a sem khawm hi",
                    "biakinn ah i kikhawm hi",
                    "Tu hun lai tak AI agent in a sem khawm hong pia hi"
                ),
                incorrectExamples = listOf("AI agent tu hun lai tak in a sem khawm hi"),
                category = "Word Order / Syntax",
                verificationStatus = "VERIFIED"
            ),
            RagGrammarRuleEntity(
                id = "grammar_negation",
                pattern = "Negation: lo / kei",
                explanation = "'lo' for simple negation. 'kei' for conditional negation.",
                correctExamples = listOf("a om lo hi", "ka pai kei ding hi"),
                incorrectExamples = emptyList(),
                category = "Negation",
                verificationStatus = "VERIFIED"
            ),
            RagGrammarRuleEntity(
                id = "grammar_plural_te",
                pattern = "Plural suffix: -te",
                explanation = "Tedim plural is marked by the suffix '-te' attached to the noun.",
                correctExamples = listOf("mite (people)", "pasian tapa-te (sons of God)"),
                incorrectExamples = emptyList(),
                category = "Morphology",
                verificationStatus = "VERIFIED"
            )
        )
        // All three rules are written in one `insertAll` call.
        database.ragGrammarDao().insertAll(rules)
    }

    /**
     * Three records whose search fields are not just lowercased copies of the originals.
     * `searchTitle` drops punctuation and dashes ("Pau Cin Hau — Tedim Leader & Script
     * Inventor" becomes "pau cin hau tedim leader script inventor"). `searchContent` is either
     * the first sentence lowercased or a short keyword list, so matching against it covers only
     * those words. `date` is either a "start-end" range or a single year, and only the third
     * record sets `location`.
     */
    private suspend fun seedHistoricalRecords(database: ZolaiDatabase) {
        val records = listOf(
            RagHistoricalRecordEntity(
                id = "hist_tedim_language",
                title = "Tedim Lai leh Ngeina Khantohna",
                searchTitle = "tedim lai leh ngeina khantohna",
                content = "Tedim gam leh Tedim lai pen nidang lai pek a kipan minam itna leh thukhualna tawh kalsuanpih ahi hi. Tedim ZVS pau tawh minam pilna kipsak ahi hi.",
                searchContent = "tedim gam leh tedim lai pen nidang lai pek a kipan minam itna leh thukhualna tawh kalsuanpih ahi hi.",
                category = "Language & Culture",
                source = "Tedim Heritage Council",
                date = "1920-1950",
                verificationStatus = "VERIFIED"
            ),
            RagHistoricalRecordEntity(
                id = "hist_pau_cin_hau",
                title = "Pau Cin Hau — Tedim Leader & Script Inventor",
                searchTitle = "pau cin hau tedim leader script inventor",
                content = "Pau Cin Hau (1859–1948): Tedim minam kipatcil ahih mah bangin Pau Cin Hau laimal a phuahtu leh Tedim minam tangmi tangho ahi hi. He invented the Pau Cin Hau script and provided spiritual leadership in the Tedim region.",
                searchContent = "pau cin hau 1859 1948 tedim minam script laimal phuahtu",
                category = "Historical Figure",
                source = "Tedim History",
                date = "1859-1948",
                verificationStatus = "VERIFIED"
            ),
            RagHistoricalRecordEntity(
                id = "hist_tdb_1983",
                title = "Tedim Bible Translation Completed (1983)",
                searchTitle = "tedim bible translation 1983 tdb",
                content = "The complete Tedim Bible (TDB) was published in 1983, establishing standard Tedim ZVS orthography and vocabulary. This is the primary Bible reference for ZOLAI GPT.",
                searchContent = "tedim bible tdb 1983 translation zvs orthography",
                category = "Religion & Language",
                source = "Tedim Bible Translation Committee",
                date = "1983",
                location = "Tedim Heritage",
                verificationStatus = "VERIFIED"
            )
        )
        // All three historical records are inserted together. This call runs just before the
        // approved-dataset seeder, which `seedIfNeeded` calls last.
        database.ragHistoryDao().insertAll(records)
    }
}
