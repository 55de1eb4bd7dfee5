/*
 * The Bible screen's pages, written from TedimBibleScreen's calls and the BiblePagesLambda records:
 * the reader (scroll or page-curl mode, chapter and book steps, read aloud, reader settings), the
 * book and chapter pickers, verse search, version comparison, the note editor, saved verses and
 * the versions list (unpack, download with progress, read, delete). All read and change the one
 * BibleViewModel the screen hands them.
 */
package com.example.myapplication.feature.bible

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.material.icons.filled.ChevronLeft
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Newspaper
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.tr
import com.example.myapplication.data.bible.BibleBook
import com.example.myapplication.data.bible.BibleComparisonVerse
import com.example.myapplication.data.bible.BibleVerse
import com.example.myapplication.data.bible.DownloadedBibles
import com.example.myapplication.data.bible.TedimBibleRepository

/** A "#RRGGBB" highlight as a soft background, or null. */
private fun tint(hex: String?): Color? = runCatching {
    // parseColor throws on a null or malformed string, and runCatching turns that into null,
    // meaning no background. Any parsed alpha is replaced by 0.45.
    Color(android.graphics.Color.parseColor(hex)).copy(alpha = 0.45f)
}.getOrNull()

/** The chapter reader: scroll mode or book (page-curl) mode, as ReaderPrefs.pageMode says. */
@Composable
fun BibleReader(
    vm: BibleViewModel,
    onBack: () -> Unit,
    onOpenBooks: () -> Unit,
    onOpenSearch: () -> Unit,
    onOpenSaved: () -> Unit,
    onOpenVersions: () -> Unit,
    onOpenNews: () -> Unit,
    onSearchFor: (String) -> Unit,
    onExplainPassage: (String) -> Unit,
    onSharePassage: (String) -> Unit,
    onVerseTap: (BibleVerse) -> Unit,
    selectedVerse: Int?,
) {
    val context = LocalContext.current
    // ReaderPrefs is loaded on first composition. The colours, font, size, spacing and page mode
    // below are read straight from it, so later changes in the settings sheet apply on
    // recomposition.
    remember { ReaderPrefs.load(context) }
    val book by vm.book.collectAsState()
    val chapter by vm.chapter.collectAsState()
    val verses by vm.verses.collectAsState()
    val reading by vm.reading.collectAsState()
    val readingVerse by vm.readingVerse.collectAsState()
    val readingId by vm.readingId.collectAsState()
    // rememberSaveable keeps the settings sheet open across rotation.
    var settings by rememberSaveable { mutableStateOf(false) }
    // The title is the book name plus the chapter, for example "John 3". It falls back to the
    // Bible label while no book is loaded.
    val title = book?.let { "${it.name} $chapter" } ?: tr("Bible")

    Column(Modifier.fillMaxSize().background(ReaderPrefs.paper).statusBarsPadding()) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, tr("Back"), tint = ReaderPrefs.ink) }
            // weight(1f) gives the title all the width left by the back button and the version
            // pill. Tapping anywhere on it opens the book list.
            Text(title, style = MaterialTheme.typography.titleMedium, color = ReaderPrefs.ink,
                modifier = Modifier.weight(1f).clickable(onClick = onOpenBooks).padding(8.dp))
            VersionPill(vm, onOpenVersions)
        }
        // The reader's buttons take a row of their own, so the title keeps its width on a phone.
        Row(Modifier.fillMaxWidth().padding(horizontal = 4.dp), horizontalArrangement = Arrangement.End) {
            IconButton(onClick = onOpenSearch) { Icon(Icons.Default.Search, tr("Search"), tint = ReaderPrefs.ink) }
            // The same button starts and stops reading aloud. It shows Stop whenever reading is
            // non-null.
            IconButton(onClick = { vm.toggleReadAloud() }) {
                Icon(if (reading != null) Icons.Default.Stop else Icons.Default.VolumeUp, tr("Read aloud"), tint = ReaderPrefs.ink)
            }
            IconButton(onClick = onOpenSaved) { Icon(Icons.Default.Bookmark, tr("Saved"), tint = ReaderPrefs.ink) }
            IconButton(onClick = onOpenNews) { Icon(Icons.Default.Newspaper, tr("Bible news"), tint = ReaderPrefs.ink) }
            IconButton(onClick = { settings = true }) { Icon(Icons.Default.Settings, tr("Reading"), tint = ReaderPrefs.ink) }
        }
        Box(Modifier.weight(1f).fillMaxWidth()) {
            if (ReaderPrefs.pageMode) {
                // With no tapped verse, the page view marks the verse being read aloud.
                // Right-to-left layout follows the version being read, and a tap in the centre
                // opens the settings sheet.
                BookPages(
                    title = title,
                    verses = verses,
                    chapter = chapter,
                    selectedVerse = selectedVerse ?: readingVerse,
                    highlightSelected = true,
                    rtl = vm.isRtl(readingId),
                    onVerse = onVerseTap,
                    onPrevious = { vm.step(-1) },
                    onNext = { vm.step(1) },
                    onTapCenter = { settings = true },
                )
            } else {
                // In scroll mode the verse list sits inside SelectableBible, which is handed the
                // search, ask and share callbacks for selected text.
                SelectableBible(onSearch = onSearchFor, onAsk = onExplainPassage, onShare = onSharePassage) {
                    LazyColumn(Modifier.fillMaxSize().padding(horizontal = 20.dp)) {
                        // An empty verse list shows one message item instead of a blank page.
                        if (verses.isEmpty()) item {
                            Text(tr("This chapter is not in this version."), color = ReaderPrefs.ink,
                                modifier = Modifier.padding(vertical = 24.dp))
                        }
                        // verseNumber is the item key, so it must be unique within the chapter.
                        // The verse being read aloud gets accentSoft, which replaces its own
                        // highlight colour.
                        items(verses, key = { it.verseNumber }) { v ->
                            val bg = if (v.verseNumber == readingVerse) ZolaiColors.accentSoft else tint(v.highlightColor)
                            // lineHeight is size × spacing, so size 18 with spacing 1.5 gives 27
                            // sp. The tapped verse is underlined, and the background is applied
                            // only when bg is non-null.
                            Text(
                                buildAnnotatedString {
                                    // The verse label is drawn at 60% of the body size as muted
                                    // superscript; size 18 gives 10.8 sp.
                                    withStyle(SpanStyle(fontSize = (ReaderPrefs.size * 0.6f).sp,
                                        baselineShift = BaselineShift.Superscript, color = ZolaiColors.textMuted)) {
                                        append(v.verseLabel); append(" ")
                                    }
                                    append(v.verseText.trim())
                                },
                                color = ReaderPrefs.ink,
                                fontSize = ReaderPrefs.size.sp,
                                lineHeight = (ReaderPrefs.size * ReaderPrefs.spacing).sp,
                                fontFamily = ReaderPrefs.font,
                                textDecoration = if (v.verseNumber == selectedVerse) TextDecoration.Underline else null,
                                modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)
                                    .then(if (bg != null) Modifier.background(bg) else Modifier)
                                    .clickable { onVerseTap(v) },
                            )
                        }
                    }
                }
            }
        }
        Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = { vm.step(-1) }) { Icon(Icons.Default.ChevronLeft, tr("Previous chapter"), tint = ReaderPrefs.ink) }
            // The status text is empty when nothing is read aloud, but its weight still keeps the
            // chevrons at the two edges.
            Text(reading?.let { tr("Reading") + " · " + it } ?: "", color = ZolaiColors.textMuted,
                modifier = Modifier.weight(1f), style = MaterialTheme.typography.labelMedium)
            IconButton(onClick = { vm.step(1) }) { Icon(Icons.Default.ChevronRight, tr("Next chapter"), tint = ReaderPrefs.ink) }
        }
    }
    // The sheet is drawn after the Column, on top of the reader. Its close callback resets the
    // flag.
    if (settings) ReaderSettingsSheet(context) { settings = false }
}

/** Every book, by testament; the open book's chapters sit on top for a quick jump. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun BooksPage(vm: BibleViewModel, onPickBook: (BibleBook) -> Unit, onPickChapter: (Int, Int) -> Unit) {
    val books by vm.books.collectAsState()
    val current by vm.book.collectAsState()
    // ScreenPage scrolls the page, so the list is a plain column.
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        // The quick-jump chips appear only while a book is open. A book with a chapterCount of 0
        // yields an empty range and no chips.
        current?.let { b ->
            Text(b.name, style = MaterialTheme.typography.titleSmall, color = ZolaiColors.text,
                modifier = Modifier.padding(vertical = 8.dp))
            FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                for (c in 1..b.chapterCount) ChapterChip(c) { onPickChapter(b.id, c) }
            }
        }
        // Books are grouped by a case-insensitive match on "OT" or "NT". A book with any other
        // testament value appears in neither group.
        for ((testament, label) in listOf("OT" to "Old Testament", "NT" to "New Testament")) {
            Text(tr(label), style = MaterialTheme.typography.labelLarge, color = ZolaiColors.textMuted,
                modifier = Modifier.padding(top = 18.dp, bottom = 6.dp))
            books.filter { it.testament.equals(testament, ignoreCase = true) }.forEach { b ->
                Row(Modifier.fillMaxWidth().clickable { onPickBook(b) }.padding(vertical = 12.dp)) {
                    Text(b.name, color = ZolaiColors.text, modifier = Modifier.weight(1f))
                    Text(b.englishName, color = ZolaiColors.textMuted, style = MaterialTheme.typography.bodySmall)
                }
            }
        }
    }
}

/**
 * A 48 dp circle. clip comes before background and clickable, so both the fill and the ripple stay
 * round.
 */
@Composable
private fun ChapterChip(c: Int, onClick: () -> Unit) {
    Box(
        Modifier.size(48.dp).clip(CircleShape).background(ZolaiColors.surfaceHigh).clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) { Text("$c", color = ZolaiColors.text) }
}

/** The chapter numbers of [book]. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ChaptersPage(book: BibleBook, onPick: (Int) -> Unit) {
    FlowRow(
        Modifier.fillMaxWidth().padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        for (c in 1..book.chapterCount) ChapterChip(c) { onPick(c) }
    }
}

/**
 * Verse search. A query that reads as a reference ("Gen 1:3") also offers to open it; a query
 * with a number that names no book says so, and an empty query asks for a word.
 */
@Composable
fun SearchPage(vm: BibleViewModel, query: String, onOpen: (Int, Int) -> Unit) {
    val context = LocalContext.current
    val results by vm.results.collectAsState()
    // The field starts from query only on first entry. After that, rememberSaveable keeps the
    // user's edits, even across rotation.
    var q by rememberSaveable { mutableStateOf(query) }
    var message by remember { mutableStateOf<String?>(null) }
    var ref by remember { mutableStateOf<Pair<String, Pair<Int, Int>>?>(null) }
    // Each run clears the previous message and reference first. A blank query stops with a prompt
    // and no search. A query containing a digit is parsed as a reference. Otherwise, and also
    // after a reference or no-match result, the text goes to vm.search.
    fun run() {
        ref = null
        message = null
        if (q.isBlank()) { message = tr("Type a word or a reference to search."); return }
        val repo = TedimBibleRepository.getInstance(context)
        if (q.any { it.isDigit() }) {
            // Only the book and chapter of a parsed reference are used, so "Gen 1:3" offers to
            // open Genesis chapter 1. A failed parse or an unknown book code gives the no-match
            // message, and the search still runs.
            val parsed = repo.parseReference(q)
            val book = parsed?.let { repo.getBookByCode(it.bookCode) }
            if (parsed == null || book == null) message = tr("No book matches") + " \"${q.trim()}\"."
            else ref = "${book.name} ${parsed.chapterNumber}" to (book.id to parsed.chapterNumber)
        }
        vm.search(q)
    }
    // A page opened with a non-blank query searches once on entry, so results show without a tap.
    LaunchedEffect(Unit) { if (q.isNotBlank()) run() }
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        OutlinedTextField(
            value = q,
            onValueChange = { q = it },
            singleLine = true,
            placeholder = { Text(tr("Search the Bible")) },
            trailingIcon = { IconButton(onClick = { run() }) { Icon(Icons.Default.Search, tr("Search")) } },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { run() }),
            modifier = Modifier.fillMaxWidth(),
        )
        message?.let { Text(it, color = ZolaiColors.danger, modifier = Modifier.padding(vertical = 8.dp)) }
        ref?.let { (label, at) ->
            TextButton(onClick = { onOpen(at.first, at.second) }) { Text(tr("Open") + " $label") }
        }
        // The list shows whatever vm.results currently holds. Tapping a result opens its chapter,
        // and each verse is cut to three lines.
        results.forEach { r ->
            Column(Modifier.fillMaxWidth().clickable { onOpen(r.bookId, r.chapterNumber) }.padding(vertical = 10.dp)) {
                Text(r.reference, style = MaterialTheme.typography.labelLarge, color = ZolaiColors.accent)
                Text(r.verseText.trim(), color = ZolaiColors.text, maxLines = 3)
            }
        }
    }
}

/** The verse in each version [load] finds; versions without it say so. */
@Composable
fun ComparePage(load: suspend () -> List<BibleComparisonVerse>) {
    // rows starts as null, which shows the progress bar, until load returns. load runs once each
    // time the page enters composition.
    val rows by produceState<List<BibleComparisonVerse>?>(null) { value = load() }
    Column(Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp)) {
        val list = rows
        if (list == null) LinearProgressIndicator(Modifier.fillMaxWidth())
        else list.forEach { v ->
            Column {
                Text("${v.versionAbbreviation} · ${v.referenceText}", style = MaterialTheme.typography.labelLarge,
                    color = ZolaiColors.accent)
                // A version that lacks the verse returns blank text. It is shown as the
                // not-in-this-version line in muted colour.
                Text(v.verseText.ifBlank { tr("Not in this version.") },
                    color = if (v.verseText.isBlank()) ZolaiColors.textMuted else ZolaiColors.text)
            }
        }
    }
}

/** A note for the verse; saving bookmarks it with the note. */
@Composable
fun NotePage(reference: String, verseText: String, onSave: (String) -> Unit) {
    // The note always starts empty rather than prefilled. It is trimmed before saving, so an empty
    // note can still be saved.
    var note by rememberSaveable { mutableStateOf("") }
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(reference, style = MaterialTheme.typography.titleSmall, color = ZolaiColors.text)
        Text(verseText, color = ZolaiColors.textMuted)
        OutlinedTextField(note, { note = it }, Modifier.fillMaxWidth(), placeholder = { Text(tr("Note")) }, minLines = 3)
        Button(onClick = { onSave(note.trim()) }) { Text(tr("Save")) }
    }
}

/** Bookmarked verses with their notes; tapping one opens its chapter. */
@Composable
fun SavedPage(vm: BibleViewModel, onOpen: (Int, Int) -> Unit) {
    val saved by vm.savedVerses.collectAsState()
    // Saved verses are reloaded each time the page enters composition, so bookmarks added
    // elsewhere show up.
    LaunchedEffect(Unit) { vm.loadSaved() }
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        if (saved.isEmpty()) {
            Text(tr("No saved verses yet."), color = ZolaiColors.textMuted, modifier = Modifier.padding(vertical = 24.dp))
        }
        saved.forEach { b ->
            Row(Modifier.fillMaxWidth().clickable { onOpen(b.bookId, b.chapterNumber) }.padding(vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Text("${b.bookName} ${b.chapterNumber}:${b.verseNumber}", style = MaterialTheme.typography.labelLarge,
                        color = ZolaiColors.accent)
                    Text(b.verseText.trim(), color = ZolaiColors.text, maxLines = 3)
                    // The note line appears only when the note has text.
                    if (b.note.isNotBlank()) Text(b.note, color = ZolaiColors.textMuted, fontWeight = FontWeight.Medium)
                }
                // Removal goes by bookmark id; the list updates through vm.savedVerses.
                IconButton(onClick = { vm.removeBookmark(b.id) }) {
                    Icon(Icons.Default.Close, tr("Remove"), tint = ZolaiColors.textMuted)
                }
            }
        }
    }
}

/** TB77, the built-in texts (unpacked on first use) and the catalogue downloads. */
@Composable
fun VersionsPage(vm: BibleViewModel) {
    val readingId by vm.readingId.collectAsState()
    val downloaded by vm.downloaded.collectAsState()
    val progress by vm.progress.collectAsState()
    val error by vm.downloadError.collectAsState()
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        error?.let { Text(it, color = ZolaiColors.danger, modifier = Modifier.padding(vertical = 8.dp)) }
        // TB77 always comes first and has no progress and no delete, only Read.
        VersionRow("TB77", "Tedim Bible 1977", "Tedim / Zomi", readingId == "TB77", null) {
            TextButton(onClick = { vm.read("TB77") }) { Text(tr("Read")) }
        }
        (DownloadedBibles.builtIn + DownloadedBibles.catalog).forEach { v ->
            val have = DownloadedBibles.isBuiltIn(v.id) || v.id in downloaded
            // A version counts as present if it is built in or its id is in downloaded. When
            // partnerOf returns a version, its abbreviation is appended to the language line.
            VersionRow(v.abbreviation, v.name, v.language + (vm.partnerOf(v.id)?.let { " · + ${it.abbreviation}" } ?: ""),
                readingId == v.id, progress[v.id]) {
                // Present versions offer Read, and only downloaded ones offer Delete. Missing ones
                // offer Download with andRead = true, labelled with their size.
                if (have) {
                    TextButton(onClick = { vm.read(v.id) }) { Text(tr("Read")) }
                    if (!DownloadedBibles.isBuiltIn(v.id)) TextButton(onClick = { vm.deleteVersion(v.id) }) { Text(tr("Delete")) }
                } else TextButton(onClick = { vm.download(v.id, andRead = true) }) { Text(tr("Download") + " · ${v.sizeMb} MB") }
            }
        }
    }
}

/**
 * While progress is non-null, the actions are hidden and a bar is shown under the row, so a
 * version cannot be tapped again mid-download. The value is a fraction from 0 to 1, as
 * LinearProgressIndicator expects.
 */
@Composable
private fun VersionRow(
    abbreviation: String, name: String, language: String, current: Boolean, progress: Float?,
    actions: @Composable () -> Unit,
) {
    Column(Modifier.fillMaxWidth().padding(vertical = 10.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                // The version being read is prefixed with a check mark.
                Text((if (current) "✓ " else "") + "$abbreviation · $name", color = ZolaiColors.text,
                    style = MaterialTheme.typography.titleSmall)
                Text(language, color = ZolaiColors.textMuted, style = MaterialTheme.typography.bodySmall)
            }
            if (progress == null) actions()
        }
        if (progress != null) {
            Spacer(Modifier.size(6.dp))
            LinearProgressIndicator(progress = { progress }, modifier = Modifier.fillMaxWidth())
        }
    }
}
