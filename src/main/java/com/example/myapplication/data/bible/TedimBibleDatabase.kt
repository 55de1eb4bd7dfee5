/*
 * Owns the single SQLite connection to a prebuilt Bible database shipped in the app's assets. On
 * first open, the asset is copied into the app's database directory if the file is absent or under
 * 1000 bytes. The file is then opened read-write, and four user tables (bookmarks, favorites,
 * highlights, reading history) are created if missing. The handle is cached, reused while open,
 * and shared by the readable and writable getters; close drops it so the next call reopens. All
 * access goes through one process-wide instance from getInstance, whose open, get and close
 * methods are synchronized on that instance.
 */
package com.example.myapplication.data.bible

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import java.io.File
import java.io.FileOutputStream

/**
 * The private constructor forces every caller through getInstance, so only one connection exists
 * per process.
 */
class TedimBibleDatabase private constructor(private val context: Context) {

    /**
     * Cached open connection; null before the first open and after close.
     */
    private var database: SQLiteDatabase? = null

    companion object {
        private const val DB_NAME = "tedim_bible_77.db"
        /**
         * DB_NAME is used both for the asset path and for the file under the app's database
         * directory, so the copy and the open refer to the same name.
         */
        private const val ASSET_DB_PATH = "databases/$DB_NAME"
        private const val TAG = "TedimBibleDb"

        @Volatile
        private var instance: TedimBibleDatabase? = null

        /**
         * Double-checked: once the instance exists, the fast path skips locking, and the second
         * check inside synchronized stops two racing threads from building two instances. Only the
         * application context is kept, so no Activity is retained by this long-lived object.
         */
        fun getInstance(context: Context): TedimBibleDatabase {
            return instance ?: synchronized(this) {
                instance ?: run {
                    val inst = TedimBibleDatabase(context.applicationContext)
                    instance = inst
                    inst
                }
            }
        }
    }

    /**
     * Returns the same read-write connection; there is no separate read-only handle.
     */
    @Synchronized
    fun getReadableDatabase(): SQLiteDatabase = getWritableDatabase()

    @Synchronized
    fun getWritableDatabase(): SQLiteDatabase {
        // A cached connection is reused only while it is open; after close, or if the handle was
        // closed elsewhere, the method reopens from the file.
        database?.let { if (it.isOpen) return it }

        // getDatabasePath only builds the path; the file and its parent folder may not exist yet,
        // and copyDatabaseFromAssets creates the folder.
        val dbFile = context.getDatabasePath(DB_NAME)
        
        // Copy from assets if missing or too small
        if (!dbFile.exists() || dbFile.length() < 1000) {
            // Example: a 0-byte file fails the size check and is replaced from assets, while a
            // file of 1000 bytes or more is opened as it is.
            copyDatabaseFromAssets(dbFile)
        }

        return try {
            val db = openWithUserTables(dbFile)
            
            // Only a handle that opened and got its user tables is cached, so a failure leaves
            // database null.
            database = db
            db
        } catch (e: Exception) {
            Log.e(TAG, "Failed to open Bible database, re-copying from assets: ${e.message}")
            // Re-copying overwrites the whole file, including any rows already in the four user
            // tables. If the second open also fails, its exception reaches the caller.
            copyDatabaseFromAssets(dbFile)
            val db = openWithUserTables(dbFile)
            database = db
            db
        }
    }

    @Synchronized
    fun close() {
        database?.let {
            if (it.isOpen) it.close()
        }
        database = null
    }

    /**
     * Writes the asset over targetFile, truncating whatever was there, in 8 KB chunks. Any failure
     * is logged and rethrown as RuntimeException, which ends getWritableDatabase at that point.
     */
    private fun copyDatabaseFromAssets(targetFile: File) {
        try {
            val parentFile = targetFile.parentFile
            if (parentFile != null && !parentFile.exists()) {
                parentFile.mkdirs()
            }
            Log.i(TAG, "Copying $ASSET_DB_PATH to ${targetFile.absolutePath}...")
            context.assets.open(ASSET_DB_PATH).use { input ->
                FileOutputStream(targetFile).use { output ->
                    val buffer = ByteArray(8192)
                    var read: Int
                    // read returns -1 at end of stream, which ends the loop. The also block stores the
                    // count so write copies only the bytes just read.
                    while (input.read(buffer).also { read = it } > 0) {
                        output.write(buffer, 0, read)
                    }
                    output.flush()
                }
            }
            Log.i(TAG, "Bible database copied successfully (${targetFile.length()} bytes)")
        } catch (e: Exception) {
            Log.e(TAG, "Error copying Bible database from assets: ${e.message}", e)
            throw RuntimeException("Could not initialize Bible database", e)
        }
    }

    /** Opens the file read-write with its user tables; a handle whose tables fail is closed before the error is rethrown. */
    private fun openWithUserTables(dbFile: File): SQLiteDatabase {
        val db = SQLiteDatabase.openDatabase(
            dbFile.path, 
            null, 
            SQLiteDatabase.OPEN_READWRITE
        )
        
        // Ensure BibleBookmarks, BibleFavorites, BibleHighlights, BibleReadingHistory exist for user tracking
        try {
            ensureUserTablesExist(db)
        } catch (e: Exception) {
            db.close()
            throw e
        }
        return db
    }

    /**
     * CREATE TABLE IF NOT EXISTS does nothing for tables that already exist, so this runs on every
     * open without touching stored rows.
     */
    private fun ensureUserTablesExist(db: SQLiteDatabase) {
        // No UNIQUE on verse_id here, so one verse can carry several bookmarks with different
        // notes.
        db.execSQL("""
            CREATE TABLE IF NOT EXISTS BibleBookmarks (
                id INTEGER PRIMARY KEY AUTOINCREMENT,
                verse_id INTEGER NOT NULL,
                book_id INTEGER NOT NULL,
                chapter_number INTEGER NOT NULL,
                verse_number INTEGER NOT NULL,
                note TEXT,
                created_at DATETIME DEFAULT CURRENT_TIMESTAMP
            );
        """.trimIndent())

        // verse_id is UNIQUE: one favorite row per verse, and a second insert for the same verse
        // fails.
        db.execSQL("""
            CREATE TABLE IF NOT EXISTS BibleFavorites (
                id INTEGER PRIMARY KEY AUTOINCREMENT,
                verse_id INTEGER NOT NULL UNIQUE,
                book_id INTEGER NOT NULL,
                chapter_number INTEGER NOT NULL,
                verse_number INTEGER NOT NULL,
                created_at DATETIME DEFAULT CURRENT_TIMESTAMP
            );
        """.trimIndent())

        // Also UNIQUE on verse_id, which is why the repository deletes the old row before
        // inserting a new color.
        db.execSQL("""
            CREATE TABLE IF NOT EXISTS BibleHighlights (
                id INTEGER PRIMARY KEY AUTOINCREMENT,
                verse_id INTEGER NOT NULL UNIQUE,
                book_id INTEGER NOT NULL,
                chapter_number INTEGER NOT NULL,
                verse_number INTEGER NOT NULL,
                color_hex TEXT NOT NULL,
                created_at DATETIME DEFAULT CURRENT_TIMESTAMP
            );
        """.trimIndent())

        // No verse_id and no uniqueness, so each read is appended as a new row; verse_number
        // defaults to 1 when omitted.
        db.execSQL("""
            CREATE TABLE IF NOT EXISTS BibleReadingHistory (
                id INTEGER PRIMARY KEY AUTOINCREMENT,
                book_id INTEGER NOT NULL,
                chapter_number INTEGER NOT NULL,
                verse_number INTEGER DEFAULT 1,
                read_at DATETIME DEFAULT CURRENT_TIMESTAMP
            );
        """.trimIndent())
    }
}
