/*
 * Backs the Bible reader screen, holding the book list, the open book and chapter, its verses,
 * search results, bookmarks and translation download state as flows for the UI. Verses always come
 * from the Tedim repository; when another translation is chosen, its words replace the Tedim text
 * verse by verse, while ids and highlights stay Tedim's. The book and chapter survive process
 * death through the SavedStateHandle, and the chosen translation is kept in shared preferences.
 * Downloads and unpacks share one progress map, which also blocks duplicate starts, and both feed
 * back into read() once they finish. Verse study and read-aloud both go through AiApi.
 */
package com.example.myapplication.feature.bible

import android.content.Context
import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.myapplication.brand.UiLang
import com.example.myapplication.data.SettingsStore
import com.example.myapplication.data.bible.BibleBook
import com.example.myapplication.data.bible.BibleBookmark
import com.example.myapplication.data.bible.BibleComparisonRepository
import com.example.myapplication.data.bible.BibleComparisonVerse
import com.example.myapplication.data.bible.BibleReadingHistoryItem
import com.example.myapplication.data.bible.BibleSearchResult
import com.example.myapplication.data.bible.BibleVerse
import com.example.myapplication.data.bible.BibleVersion
import com.example.myapplication.data.bible.DownloadedBibles
import com.example.myapplication.data.bible.TedimBibleRepository
import com.example.myapplication.data.net.AiApi
import com.example.myapplication.data.net.ApiStudy
import com.example.myapplication.data.net.ApiStudyRequest
import com.example.myapplication.feature.live.VoicePlayer
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Every public action launches in viewModelScope, and state changes only on the coroutine's return
 * to the main dispatcher after blocking work has run on IO.
 */
class BibleViewModel(
    internal val context: Context,
    internal val saved: SavedStateHandle,
    // Backend for verse study and read-aloud audio.
    private val api: AiApi,
    internal val settings: SettingsStore,
) : ViewModel() {
    // Reads the chapter on screen out loud.
    internal val player = VoicePlayer(api)
    // The passage being read aloud, or null when nothing is.
    val reading = MutableStateFlow<String?>(null)
    // The verse number being read aloud, or null.
    val readingVerse = MutableStateFlow<Int?>(null)

    // The Tedim Bible (TB77) text and the user's bookmarks.
    internal val repo = TedimBibleRepository.getInstance(context)

    // The translations available for side-by-side comparison.
    private val compareRepo = BibleComparisonRepository.getInstance(context)

    internal val _books = MutableStateFlow<List<BibleBook>>(emptyList())
    val books: StateFlow<List<BibleBook>> = _books.asStateFlow()

    /**
     * Null until init has loaded the books and opened one, so actions that need a book return
     * early before then.
     */
    internal val _book = MutableStateFlow<BibleBook?>(null)
    val book: StateFlow<BibleBook?> = _book.asStateFlow()

    // Restored across process death so the reader reopens on the same chapter.
    val chapter: StateFlow<Int> = saved.getStateFlow(KEY_CHAPTER, 1)

    /** The translations the comparison repository can compare a verse in. */
    val versions: List<BibleVersion> = compareRepo.getAvailableVersions()

    internal val _verses = MutableStateFlow<List<BibleVerse>>(emptyList())
    val verses: StateFlow<List<BibleVerse>> = _verses.asStateFlow()

    internal val _recents = MutableStateFlow<List<BibleReadingHistoryItem>>(emptyList())
    val recents: StateFlow<List<BibleReadingHistoryItem>> = _recents.asStateFlow()

    internal val _results = MutableStateFlow<List<BibleSearchResult>>(emptyList())
    val results: StateFlow<List<BibleSearchResult>> = _results.asStateFlow()

    /**
     * Filled only by loadSaved, which bookmark and removeBookmark also call after they change the
     * repository.
     */
    internal val _saved = MutableStateFlow<List<BibleBookmark>>(emptyList())
    val savedVerses: StateFlow<List<BibleBookmark>> = _saved.asStateFlow()

    // The TB77 record, or the first available version — the reader's fallback.
    private val tb77 = compareRepo.getAvailableVersions().firstOrNull {
        // Matched case-insensitively; if no version matches, the first one is used, and with an
        // empty list this is null.
        it.abbreviation.equals("TB77", ignoreCase = true)
    } ?: compareRepo.getAvailableVersions().firstOrNull()

    // The translation the reader shows, remembered on the device across launches.
    private val prefs = context.getSharedPreferences("bible_reader", Context.MODE_PRIVATE)
    /**
     * Falls back to TB77 both when no key is stored and when getString returns null.
     */
    internal val _readingId = MutableStateFlow(
        prefs.getString("version", TB77) ?: TB77,
    )
    val readingId: StateFlow<String> = _readingId.asStateFlow()

    /** Ids of the catalogue translations whose text is on the device. */
    internal val _downloaded = MutableStateFlow<Set<String>>(
        DownloadedBibles.catalog
            .filter { DownloadedBibles.isDownloaded(context, it.id) }
            .map { it.id }
            .toSet(),
    )
    /**
     * Starts from whatever catalogue texts are already on disk, so earlier downloads count without
     * re-fetching.
     */
    val downloaded: StateFlow<Set<String>> = _downloaded.asStateFlow()
    /** Per-id progress of running downloads and unpacks; absent when idle. */
    internal val _progress = MutableStateFlow<Map<String, Float>>(emptyMap())
    /**
     * An entry is added at 0 before a job starts and removed in its finally block, so the presence
     * of a key doubles as the busy flag.
     */
    val progress: StateFlow<Map<String, Float>> = _progress.asStateFlow()
    /** The message of the last download or unpack that failed. */
    val downloadError = MutableStateFlow<String?>(null)

    /** The translation whose text is currently in [verses]. */
    internal val _shownId = MutableStateFlow(_readingId.value)
    /**
     * Set only after open has loaded the verses, so it can lag behind readingId while a chapter
     * loads; version and study rely on it to match the text on screen.
     */
    val shownId: StateFlow<String> = _shownId.asStateFlow()

    /** Built-in translations already unpacked on the device. */
    private val _unpacked = MutableStateFlow(
        DownloadedBibles.builtIn
            .filter { DownloadedBibles.isDownloaded(context, it.id) }
            .map { it.id }
            .toSet(),
    )

    /**
     * The saved book id wins over the first book, and the chapter defaults to 1; if nothing is
     * saved and the list is empty, no chapter is opened.
     */
    init {
        viewModelScope.launch {
            _books.value = io { repo.getBooks() }
            val bookId = saved.get<Int>(KEY_BOOK) ?: _books.value.firstOrNull()?.id ?: return@launch
            open(bookId, chapter.value)
        }
    }

    // ── Verse study dialog.
    val study = MutableStateFlow<ApiStudy?>(null)
    val studying = MutableStateFlow(false)
    val studyError = MutableStateFlow<String?>(null)

    /**
     * The book and chapter are read now, before launching, so the request matches the verse the
     * user tapped. For example, a shown KJV text sends "KJV", while a downloaded text whose
     * abbreviation is not in the set sends "TB77".
     */
    fun study(verseNumber: Int) {
        val book = _book.value ?: return
        val ch = chapter.value
        // Only the versions the study engine knows are sent up; anything else
        // falls back to TB77.
        val code = version?.abbreviation?.uppercase()
            ?.takeIf { it in setOf("TB77", "TDB", "BJB", "KJV") } ?: "TB77"
        // Zomi is sent as "ctd"; otherwise Burmese or English by device locale.
        val lang = if (UiLang.INSTANCE.zomi) "ctd"
            else if (Locale.getDefault().language == "my") "my" else "en"
        // Clears the previous result and error, so the dialog shows only the loading state until
        // this request ends.
        study.value = null
        studyError.value = null
        studying.value = true
        viewModelScope.launch {
            runCatching {
                api.bibleStudy(ApiStudyRequest(
                    code, book.bookCode,
                    ch, verseNumber, lang,
                )).study
            }
                .onSuccess { study.value = it }
                .onFailure { studyError.value = it.message }
            // Runs after success and failure alike, so the spinner always stops once the call
            // returns.
            studying.value = false
        }
    }

    // ── Read the passage aloud ───────────────────────────────────────────────
    private var readJob: Job? = null

    /**
     * Stops any audio when the screen's ViewModel goes away.
     */
    public override fun onCleared() { stopReading() }

    /**
     * A second tap while a read is running stops it instead of starting another.
     */
    fun toggleReadAloud() {
        val busy = readJob?.isActive == true
        if (busy) {
            stopReading()
            return
        }
        readJob = viewModelScope.launch {
            val book = _book.value ?: return@launch
            // The label is the book name and chapter, e.g. "Genesis 3".
            reading.value = "${book.name} ${chapter.value}"
            try {
                val s = settings.current()
                player.speed = s.voiceSpeed
                // Verse by verse, so the verse being read can be highlighted.
                val vs = verses.value
                player.speak(vs.map { it.verseText.trim() }, s.voice,
                    { readingVerse.value = vs.getOrNull(it)?.verseNumber }, { })
            } finally {
                reading.value = null
                readingVerse.value = null
            }
        }
    }

    /**
     * Cancels the fetch coroutine and also halts the player, whose playback is stopped here
     * directly; the label is cleared right away rather than waiting for the finally block.
     */
    fun stopReading() {
        readJob?.cancel()
        player.stop()
        reading.value = null
        readingVerse.value = null
    }

    /**
     * Switches the reader to translation [id]. Built-in texts not yet unpacked
     * are unpacked first; ids that are neither TB77 nor on the device are ignored.
     */
    fun read(id: String) {
        // A built-in text that has not been unpacked yet is opened first.
        if (DownloadedBibles.isBuiltIn(id) && id !in _unpacked.value) {
            // unpack calls read again when it succeeds, so the switch happens once the text is on
            // disk.
            unpack(id); return
        }
        // TB77 is always accepted; other ids must already be downloaded or unpacked.
        if (id != TB77 && id !in _downloaded.value && id !in _unpacked.value) return
        _readingId.value = id
        prefs.edit().putString("version", id).apply()
        // Reloads the open chapter in the new translation; with no book yet, only the id changes
        // and the next open uses it.
        _book.value?.let { open(it.id, chapter.value) }
    }

    /** Unpacks a built-in translation, reporting its progress, then reads it. */
    private fun unpack(id: String) {
        val version = DownloadedBibles.byId(id) ?: return
        // Rejects a second tap while this id is already unpacking or downloading.
        if (id in _progress.value) return
        downloadError.value = null
        _progress.value += (id to 0f)
        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    // The callback reports the fraction done, 0.25 for a quarter.
                    DownloadedBibles.unpack(context, version) { p ->
                        _progress.update { it + (id to p) }
                    }
                }
                // Added to the set before read is called, so read's check passes and does not
                // start another unpack.
                _unpacked.value = _unpacked.value + id
                // Switch to it straight away: it was chosen when it was tapped.
                read(id)
            } catch (e: CancellationException) {
                // Rethrown so a cancelled scope ends the coroutine rather than being reported as a
                // failed unpack.
                throw e
            } catch (e: Throwable) {
                Log.e("Bible", "unpack ${version.id} failed", e)
                // Prefixed with the abbreviation, with a fixed text when the exception carries no
                // message.
                downloadError.value = "${version.abbreviation}: " +
                    (e.message ?: "could not open")
            } finally {
                // Removing the entry in finally frees the id for a retry after success, failure or
                // cancellation.
                _progress.update { it - id }
            }
        }
    }

    /**
     * Follows the same progress and error pattern as unpack; when andRead is set, the reader
     * switches to the text once it is saved.
     */
    fun download(id: String, andRead: Boolean = false) {
        val version = DownloadedBibles.byId(id) ?: return
        if (id in _progress.value) return
        downloadError.value = null
        _progress.value += (id to 0f)
        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    // The corpus names its books in English; each is matched to one of our codes.
                    val codes = repo.getAllBooks().map { it.bookCode }
                    DownloadedBibles.download(context, version, codes) { p ->
                        _progress.update { it + (id to p) }
                    }
                }
                // Needed before read, whose check accepts only ids in this set, in the unpacked
                // set, or TB77.
                _downloaded.value = _downloaded.value + id
                if (andRead) read(id)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Log.e("Bible", "download ${version.id} failed", e)
                downloadError.value = "${version.abbreviation}: " +
                    (e.message ?: "could not download")
            } finally {
                _progress.update { it - id }
            }
        }
    }

    /**
     * If the deleted text is the one being read, the reader falls back to TB77, which read always
     * accepts.
     */
    fun deleteVersion(id: String): Job = viewModelScope.launch {
        io { DownloadedBibles.delete(context, id) }
        _downloaded.value = _downloaded.value - id
        if (_readingId.value == id) read(TB77)
    }

    /** The original-language text paired with [id]: Hebrew OT with Greek NT. */
    fun partnerOf(id: String): DownloadedBibles.Version? = when (id) {
        "WLC" -> DownloadedBibles.byId("SRGNT")
        "SRGNT" -> DownloadedBibles.byId("WLC")
        else -> null
    }

    /**
     * False for any id DownloadedBibles does not know, TB77 included.
     */
    fun isRtl(id: String = _readingId.value): Boolean =
        DownloadedBibles.byId(id)?.rtl == true

    /**
     * An unknown book id changes nothing, and the current book object is reused when its id
     * matches.
     */
    fun open(bookId: Int, chapterNo: Int): Job = viewModelScope.launch {
        val books = _books.value
        val current = _book.value?.takeIf { it.id == bookId }
            ?: books.firstOrNull { it.id == bookId }
            ?: return@launch
        _book.value = current
        saved[KEY_BOOK] = bookId
        // Writing only on a change avoids a needless emission from the chapter flow.
        if (chapter.value != chapterNo) saved[KEY_CHAPTER] = chapterNo
        // The id is captured once, so the verses and shownId describe the same translation even if
        // readingId changes while loading.
        val id = _readingId.value
        _verses.value = chapterIn(id, current, chapterNo)
        _shownId.value = id
    }

    /** Moves [delta] chapters, crossing into the next or previous book at the ends. */
    fun step(delta: Int) {
        val book = _book.value ?: return
        val next = chapter.value + delta
        val books = _books.value
        val index = books.indexOfFirst { it.id == book.id }
        if (next in 1..book.chapterCount) {
            open(book.id, next)
            return
        }
        if (delta > 0 && index >= 0 && index < books.lastIndex) {
            open(books[index + 1].id, 1)
            return
        }
        if (delta < 0 && index > 0) {
            val previous = books[index - 1]
            open(previous.id, previous.chapterCount)
        }
    }

    /**
     * Each search replaces the previous results.
     */
    fun search(query: String): Job = viewModelScope.launch {
        _results.value = if (query.isBlank()) emptyList() else io { repo.searchVerses(query.trim(), 80) }
    }

    /**
     * The chapter is reopened so the verses pick up the new highlight colour.
     */
    fun highlight(verse: BibleVerse, color: String?): Job = viewModelScope.launch {
        val book = _book.value ?: return@launch
        io { repo.setHighlight(verse.id, book.id, chapter.value, verse.verseNumber, color) }
        _book.value?.let { open(it.id, chapter.value) }
    }

    fun bookmark(verse: BibleVerse, note: String): Job = viewModelScope.launch {
        val book = _book.value ?: return@launch
        io { repo.addBookmark(verse.id, book.id, chapter.value, verse.verseNumber, note) }
        loadSaved()
    }

    fun removeBookmark(id: Long): Job = viewModelScope.launch {
        io { repo.removeBookmark(id) }
        loadSaved()
    }

    fun loadSaved(): Job = viewModelScope.launch {
        _saved.value = io { repo.getBookmarks() }
    }

    /** The verse in every comparable translation: downloaded ones first. */
    suspend fun compare(verse: BibleVerse): List<BibleComparisonVerse> {
        val book = _book.value ?: return emptyList()
        val bundled = compareRepo.compareVerses(
            versions.map { it.id }, book.bookCode, book.name, chapter.value, verse.verseNumber,
        )
        val local = _downloaded.value.mapNotNull { id ->
            val v = DownloadedBibles.byId(id) ?: return@mapNotNull null
            io { DownloadedBibles.verse(context, id, book.bookCode, chapter.value, verse.verseNumber) }
                ?.let { text ->
                    BibleComparisonVerse(v.id, v.name, v.abbreviation,
                        "${book.englishName} ${chapter.value}:${verse.verseNumber}", text,
                        sourceAttribution = v.attribution)
                }
        }
        // Downloaded translations come before the bundled comparison versions.
        return local + bundled
    }

    internal suspend fun chapterIn(id: String, book: BibleBook, no: Int): List<BibleVerse> {
        // The Tedim chapter is loaded even for other translations, since it supplies verse ids and
        // highlights.
        val tb77 = io { repo.getVerses(book.id, no) }
        if (id == TB77) return tb77
        // Verse ids and highlights come from the book's own text; the downloaded
        // translation supplies only the words, matched by verse number.
        return io { DownloadedBibles.chapter(context, id, book.bookCode, no) }.map { (n, text) ->
            val own = tb77.firstOrNull { it.verseNumber == n }
            // A verse with no Tedim counterpart gets the negated verse number as its id, chapter
            // id 0 and no highlight. For example, if the download has verses 1 to 3 and Tedim has
            // 1 and 2, verse 3 gets id -3.
            BibleVerse(own?.id ?: -n, own?.chapterId ?: 0, n, n.toString(), text,
                own?.isHighlighted ?: false, own?.highlightColor)
        }
    }

    /**
     * Moves the blocking repository and file calls off the main thread.
     */
    internal suspend fun <T> io(block: () -> T): T = withContext(Dispatchers.IO) { block() }

    /** The translation currently shown in the reader. */
    val version: BibleVersion? get() = versionOf(_shownId.value)

    /**
     * Ids unknown to DownloadedBibles, TB77 among them, map to the tb77 record; the others are
     * built from their catalogue entry.
     */
    fun versionOf(id: String): BibleVersion? {
        val v = DownloadedBibles.byId(id) ?: return tb77
        return BibleVersion(v.id, v.abbreviation, v.name, v.language,
            v.attribution)
    }

    /**
     * The two keys name the SavedStateHandle entries; TB77 is both the Tedim id and the reader's
     * default.
     */
    private companion object {
        const val KEY_BOOK = "bible_book"
        const val KEY_CHAPTER = "bible_chapter"
        const val TB77 = "TB77"
    }
}
