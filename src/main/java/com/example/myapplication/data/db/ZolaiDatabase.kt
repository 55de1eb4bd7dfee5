/*
 * Keeps one SQLite helper per process that defines the schema of an offline store for verses,
 * terminology, dictionary entries, grammar rules, historical records, dataset rows, uploaded
 * documents and chat sessions with their messages. getInstance builds it once, and its property
 * initializers create one DAO per area, each handed this helper, so all of them work on the same
 * database file. Callers reach those DAOs through public properties or accessor functions, which
 * return the same objects. The framework calls onCreate when no schema exists yet, and calls
 * onUpgrade when DATABASE_VERSION is raised, which wipes every table and rebuilds it.
 */
package com.example.myapplication.data.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.google.gson.Gson

/**
 * Custom SQLite offline knowledge and conversation database.
 */
class ZolaiDatabase private constructor(context: Context) :
    SQLiteOpenHelper(context.applicationContext, DATABASE_NAME, null, DATABASE_VERSION) {

    /**
     * One Gson instance is passed to the grammar, document and chat-history DAOs, the ones whose
     * tables hold JSON text columns; Gson is thread-safe, so sharing it needs no locking.
     */
    private val gson = Gson()

    /**
     * Every DAO is created eagerly at construction with the helper itself, so they all read and
     * write through this single SQLiteOpenHelper.
     */
    val bibleDao = SQLiteRagBibleDao(this)
    /**
     * The terminology, dictionary, grammar and history DAOs are private and reachable only through
     * the get... and rag... functions, while the bible, dataset, document and chat-history DAOs
     * are also public properties.
     */
    private val terminologyDao = SQLiteRagTerminologyDao(this)
    private val dictionaryDao = SQLiteRagDictionaryDao(this)
    private val grammarDao = SQLiteRagGrammarDao(this, gson)
    private val historyDao = SQLiteRagHistoricalDao(this)
    val datasetDao = SQLiteRagDatasetDao(this)
    val documentDao = SQLiteDocumentDao(this, gson)
    val chatHistoryDao = ChatHistoryDao(this, gson)

    /**
     * Returns the same instance as the chatHistoryDao property; no new DAO is made per call.
     */
    fun chatHistoryDao(): ChatHistoryDao = chatHistoryDao

    fun documentDao(): SQLiteDocumentDao = documentDao

    fun getTerminologyDao(): SQLiteRagTerminologyDao = terminologyDao

    fun getDictionaryDao(): SQLiteRagDictionaryDao = dictionaryDao

    fun getGrammarDao(): SQLiteRagGrammarDao = grammarDao

    fun getHistoryDao(): SQLiteRagHistoricalDao = historyDao

    /**
     * The framework runs this inside its own transaction when no schema version is recorded yet.
     * Every statement uses IF NOT EXISTS, so onUpgrade can replay it after its drops. The grammar,
     * dataset and document tables get no secondary index, so any lookup on them other than by id
     * scans the table.
     */
    override fun onCreate(db: SQLiteDatabase) {
        // 1. RagBibleVerse
        db.execSQL("""
            CREATE TABLE IF NOT EXISTS rag_bible_verses (
                id TEXT PRIMARY KEY,
                book TEXT NOT NULL,
                chapter INTEGER NOT NULL,
                verse INTEGER NOT NULL,
                reference TEXT NOT NULL,
                exactText TEXT NOT NULL,
                searchText TEXT NOT NULL,
                language TEXT NOT NULL DEFAULT 'TEDIM',
                dialect TEXT NOT NULL DEFAULT 'Tedim-ZVS',
                source TEXT NOT NULL,
                sourceUrl TEXT NOT NULL,
                author TEXT NOT NULL,
                date TEXT NOT NULL,
                verificationStatus TEXT NOT NULL DEFAULT 'VERIFIED',
                confidence REAL NOT NULL DEFAULT 1.0,
                recordType TEXT NOT NULL DEFAULT 'EXACT_BIBLE',
                citation TEXT NOT NULL
            )
        """.trimIndent())
        // The column defaults above mean that an insert omitting language, dialect,
        // verificationStatus, confidence or recordType stores TEDIM, Tedim-ZVS, VERIFIED, 1.0 and
        // EXACT_BIBLE.
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_bible_search ON rag_bible_verses(searchText)")
        // Only id is unique, so several rows may share a reference; this index lets lookups by
        // reference string avoid a full scan.
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_bible_ref ON rag_bible_verses(reference)")

        // 2. RagTerminology
        db.execSQL("""
            CREATE TABLE IF NOT EXISTS rag_terminology (
                id TEXT PRIMARY KEY,
                term TEXT NOT NULL,
                searchTerm TEXT NOT NULL,
                meaningTedim TEXT NOT NULL,
                meaningEnglish TEXT NOT NULL,
                meaningMyanmar TEXT NOT NULL DEFAULT '',
                pronunciation TEXT NOT NULL DEFAULT '',
                usageExample TEXT NOT NULL DEFAULT '',
                category TEXT NOT NULL DEFAULT 'General',
                source TEXT NOT NULL,
                sourceUrl TEXT NOT NULL DEFAULT '',
                author TEXT NOT NULL DEFAULT '',
                date TEXT NOT NULL DEFAULT '',
                language TEXT NOT NULL DEFAULT 'TEDIM',
                dialect TEXT NOT NULL DEFAULT 'Tedim-ZVS',
                verificationStatus TEXT NOT NULL DEFAULT 'VERIFIED',
                confidence REAL NOT NULL DEFAULT 0.95,
                recordType TEXT NOT NULL DEFAULT 'VERIFIED_TERMINOLOGY',
                citation TEXT NOT NULL DEFAULT ''
            )
        """.trimIndent())
        // Only searchTerm is indexed here; a row inserted without a confidence gets 0.95, compared
        // with 1.0 for verses.
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_term_search ON rag_terminology(searchTerm)")

        // 3. RagDictionary
        db.execSQL("""
            CREATE TABLE IF NOT EXISTS rag_dictionary (
                id TEXT PRIMARY KEY,
                term TEXT NOT NULL,
                searchTerm TEXT NOT NULL,
                pronunciation TEXT NOT NULL DEFAULT '',
                meaningTedim TEXT NOT NULL,
                meaningEnglish TEXT NOT NULL,
                meaningMyanmar TEXT NOT NULL DEFAULT '',
                example TEXT NOT NULL DEFAULT '',
                category TEXT NOT NULL DEFAULT 'General',
                source TEXT NOT NULL,
                sourceUrl TEXT NOT NULL DEFAULT '',
                author TEXT NOT NULL DEFAULT '',
                date TEXT NOT NULL DEFAULT '',
                language TEXT NOT NULL DEFAULT 'TEDIM',
                dialect TEXT NOT NULL DEFAULT 'Tedim-ZVS',
                verificationStatus TEXT NOT NULL DEFAULT 'VERIFIED',
                confidence REAL NOT NULL DEFAULT 0.9,
                recordType TEXT NOT NULL DEFAULT 'DICTIONARY',
                citation TEXT NOT NULL DEFAULT ''
            )
        """.trimIndent())
        // This table mirrors rag_terminology except that it uses example instead of usageExample
        // and sets confidence to 0.9 and recordType to DICTIONARY by default.
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_dict_search ON rag_dictionary(searchTerm)")

        // 4. RagGrammarRule
        db.execSQL("""
            CREATE TABLE IF NOT EXISTS rag_grammar_rules (
                id TEXT PRIMARY KEY,
                pattern TEXT NOT NULL,
                explanation TEXT NOT NULL,
                correctExamplesJson TEXT NOT NULL DEFAULT '[]',
                incorrectExamplesJson TEXT NOT NULL DEFAULT '[]',
                category TEXT NOT NULL DEFAULT 'Word Order / Syntax',
                source TEXT NOT NULL,
                sourceUrl TEXT NOT NULL DEFAULT '',
                author TEXT NOT NULL DEFAULT '',
                date TEXT NOT NULL DEFAULT '',
                language TEXT NOT NULL DEFAULT 'TEDIM',
                dialect TEXT NOT NULL DEFAULT 'Tedim-ZVS',
                verificationStatus TEXT NOT NULL DEFAULT 'VERIFIED',
                confidence REAL NOT NULL DEFAULT 0.95,
                recordType TEXT NOT NULL DEFAULT 'GRAMMAR',
                citation TEXT NOT NULL DEFAULT ''
            )
        """.trimIndent())

        // 5. RagHistoricalRecord
        db.execSQL("""
            CREATE TABLE IF NOT EXISTS rag_historical_records (
                id TEXT PRIMARY KEY,
                title TEXT NOT NULL,
                searchTitle TEXT NOT NULL,
                content TEXT NOT NULL,
                searchContent TEXT NOT NULL,
                originalLanguage TEXT NOT NULL DEFAULT 'TEDIM',
                category TEXT NOT NULL DEFAULT 'History',
                author TEXT NOT NULL DEFAULT 'Traditional Archive',
                date TEXT NOT NULL DEFAULT '',
                location TEXT NOT NULL DEFAULT 'Tedim Region',
                source TEXT NOT NULL,
                sourceUrl TEXT NOT NULL DEFAULT '',
                dialect TEXT NOT NULL DEFAULT 'Tedim-ZVS',
                verificationStatus TEXT NOT NULL DEFAULT 'VERIFIED',
                confidence REAL NOT NULL DEFAULT 0.85,
                recordType TEXT NOT NULL DEFAULT 'HISTORY',
                citation TEXT NOT NULL DEFAULT ''
            )
        """.trimIndent())
        // Only searchTitle is indexed; searchContent has none, so matching against content reads
        // every row. Confidence defaults to 0.85 here.
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_hist_search ON rag_historical_records(searchTitle)")

        // 6. RagDatasetRecord
        db.execSQL("""
            CREATE TABLE IF NOT EXISTS rag_dataset_records (
                id TEXT PRIMARY KEY,
                originalText TEXT NOT NULL,
                tedimText TEXT NOT NULL,
                englishText TEXT NOT NULL DEFAULT '',
                myanmarText TEXT NOT NULL DEFAULT '',
                source TEXT NOT NULL,
                sourceUrl TEXT NOT NULL DEFAULT '',
                category TEXT NOT NULL DEFAULT 'Parallel Corpus',
                dialect TEXT NOT NULL DEFAULT 'Tedim',
                language TEXT NOT NULL DEFAULT 'TEDIM',
                author TEXT NOT NULL DEFAULT '',
                date TEXT NOT NULL DEFAULT '',
                provenance TEXT NOT NULL DEFAULT '',
                verificationStatus TEXT NOT NULL DEFAULT 'UNVERIFIED',
                confidence REAL NOT NULL DEFAULT 0.5,
                recordType TEXT NOT NULL DEFAULT 'DATASET',
                citation TEXT NOT NULL DEFAULT '',
                createdAt INTEGER NOT NULL
            )
        """.trimIndent())

        // 7. Documents table
        db.execSQL("""
            CREATE TABLE IF NOT EXISTS documents (
                id TEXT PRIMARY KEY,
                title TEXT NOT NULL,
                fileType TEXT NOT NULL,
                mimeType TEXT NOT NULL,
                sizeBytes INTEGER NOT NULL,
                content TEXT NOT NULL,
                summary TEXT NOT NULL DEFAULT '',
                extractedFactsJson TEXT NOT NULL DEFAULT '[]',
                source TEXT NOT NULL DEFAULT 'User Upload',
                language TEXT NOT NULL DEFAULT 'TEDIM',
                verificationStatus TEXT NOT NULL DEFAULT 'UNVERIFIED',
                uploadedAt INTEGER NOT NULL,
                isExecuted INTEGER NOT NULL DEFAULT 0
            )
        """.trimIndent())

        // 8. Chat History
        db.execSQL("""
            CREATE TABLE IF NOT EXISTS chat_sessions (
                id TEXT PRIMARY KEY,
                title TEXT NOT NULL,
                createdAt INTEGER NOT NULL,
                updatedAt INTEGER NOT NULL,
                isPinned INTEGER NOT NULL DEFAULT 0
            )
        """.trimIndent())
        // Each message points to its session through sessionId. Every column except attachmentJson
        // is NOT NULL with no default, so inserts must supply all of them. SQLite applies the
        // cascade delete only when foreign-key enforcement is on for the connection, and it is off
        // by default.
        db.execSQL("""
            CREATE TABLE IF NOT EXISTS chat_messages (
                id TEXT PRIMARY KEY,
                sessionId TEXT NOT NULL,
                sender TEXT NOT NULL,
                content TEXT NOT NULL,
                timestamp INTEGER NOT NULL,
                verifiedStatus TEXT NOT NULL,
                citations TEXT NOT NULL,
                route TEXT NOT NULL,
                confidence REAL NOT NULL,
                attachmentJson TEXT,
                FOREIGN KEY(sessionId) REFERENCES chat_sessions(id) ON DELETE CASCADE
            )
        """.trimIndent())
        // The sessionId index lets a session's messages, and any cascade deletes of them, be found
        // without scanning the whole message table.
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_chat_msg_session ON chat_messages(sessionId)")
    }

    /**
     * Any version increase discards all stored data, whatever oldVersion is: every table is
     * dropped, and onCreate recreates it empty. Dropping a table also drops its indexes, so
     * onCreate rebuilds those too.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // chat_messages goes before chat_sessions because its foreign key refers to chat_sessions;
        // with enforcement on, dropping the parent first would run an implicit delete against rows
        // that still reference it.
        db.execSQL("DROP TABLE IF EXISTS chat_messages")
        db.execSQL("DROP TABLE IF EXISTS chat_sessions")
        db.execSQL("DROP TABLE IF EXISTS rag_bible_verses")
        db.execSQL("DROP TABLE IF EXISTS rag_terminology")
        db.execSQL("DROP TABLE IF EXISTS rag_dictionary")
        db.execSQL("DROP TABLE IF EXISTS rag_grammar_rules")
        db.execSQL("DROP TABLE IF EXISTS rag_historical_records")
        db.execSQL("DROP TABLE IF EXISTS rag_dataset_records")
        db.execSQL("DROP TABLE IF EXISTS documents")
        // This runs inside the framework's upgrade transaction, so if any statement throws, the
        // old schema and data stay in place.
        onCreate(db)
    }

    /**
     * These rag-prefixed accessors return the same objects as the properties and the get...
     * functions above, so either naming reaches the same DAO.
     */
    fun ragBibleDao(): SQLiteRagBibleDao = bibleDao
    fun ragDatasetDao(): SQLiteRagDatasetDao = datasetDao
    fun ragDictionaryDao(): SQLiteRagDictionaryDao = dictionaryDao
    fun ragGrammarDao(): SQLiteRagGrammarDao = grammarDao
    fun ragHistoryDao(): SQLiteRagHistoricalDao = historyDao
    fun ragTerminologyDao(): SQLiteRagTerminologyDao = terminologyDao

    companion object {
        const val DATABASE_NAME = "zolai_knowledge.db"
        /**
         * Raising this number makes the framework call onUpgrade on existing installs, which
         * erases all their data.
         */
        const val DATABASE_VERSION = 1

        @Volatile
        private var instance: ZolaiDatabase? = null

        /**
         * Double-checked locking: once the helper exists, the first read skips the lock. Inside
         * the lock the check repeats, so two threads racing here still create only one helper.
         * Only the first caller's context is used, reduced to its application context in the
         * constructor, and later contexts are ignored.
         */
        fun getInstance(context: Context): ZolaiDatabase {
            return instance ?: synchronized(this) {
                instance ?: ZolaiDatabase(context).also { instance = it }
            }
        }
    }
}
