/*
 * Shows a Bible reader and swaps it for one secondary page at a time, driven by a single saveable
 * `page` value that every callback sets. The reader is the hub: most pages return to it, and
 * picking a chapter calls `vm.open` and clears the verse selection before returning. Tapping a
 * verse stores its number and opens the verse sheet. The sheet's actions either act at once (copy,
 * share, bookmark, highlight) or hand the same selection to the compare, note or study views. One
 * `BibleViewModel` is shared by every page and by `VersionPill`, so they all read the same book,
 * chapter, verses and version.
 */
package com.example.myapplication.feature.bible

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.filled.Language
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import com.example.myapplication.feature.chat.copy
import com.example.myapplication.feature.chat.share
import com.example.myapplication.feature.shell.ScreenPage
import com.example.myapplication.feature.shell.pill
import com.example.myapplication.feature.shell.springClick

/**
 * Tedim Bible screen. Reader by default, with secondary pages for books, chapters,
 * search, compare, notes, saved verses, versions and news, plus a per-verse sheet
 * and a study sheet.
 */
@Composable
fun TedimBibleScreen(
    onBack: () -> Unit,
    onAsk: (String) -> Unit,
    onDismiss: () -> Unit = {},
) {
    // The view model is fetched once here and passed down, so every page below reads and changes
    // the same reading state.
    val vm: BibleViewModel = hiltViewModel()
    val context = androidx.compose.ui.platform.LocalContext.current
    val book by vm.book.collectAsState()
    val chapter by vm.chapter.collectAsState()
    val verses by vm.verses.collectAsState()

    // These values are saveable, so the open page, the picked book, the selection and which sheet
    // is showing all survive configuration changes.
    var page by rememberSaveable { mutableStateOf(Page.READER) }
    var pickedBookId by rememberSaveable { mutableStateOf<Int?>(null) }
    var selectedVerse by rememberSaveable { mutableStateOf<Int?>(null) }
    var showSheet by rememberSaveable { mutableStateOf(false) }
    var showStudy by rememberSaveable { mutableStateOf(false) }
    var query by rememberSaveable { mutableStateOf("") }

    // The selection is looked up again in the current verses on every recomposition. For example,
    // with selectedVerse = 5 and a verse numbered 5 loaded, sel is that verse; if no loaded verse
    // has that number, sel is null and the sheet, compare and note views render nothing.
    val sel = verses.firstOrNull { it.verseNumber == selectedVerse && selectedVerse != null }
    // For example, book "Matthew", chapter 5 and verseLabel "3" give "Matthew 5:3". The reference
    // is empty when there is no book or no selection, which also keeps the study sheet hidden.
    val selRef = if (book != null && sel != null) "${book!!.name} $chapter:${sel.verseLabel}" else ""

    // Back from the chapter list returns to the books; from any other page to the reader.
    BackHandler(enabled = page != Page.READER) {
        page = if (page == Page.CHAPTERS) Page.BOOKS else Page.READER
    }

    // The content lambda switches on `p`, the state being animated, rather than on `page`, so the
    // outgoing page keeps its own content while it fades out.
    AnimatedContent(targetState = page, label = "bible",
        transitionSpec = { fadeIn() togetherWith fadeOut() }) { p ->
        when (p) {
            // onOpenSearch starts with an empty query, while onSearchFor seeds it with at most 80
            // characters of the tapped word. The reader is given the selected verse only while the
            // sheet is open, so the mark goes away when the sheet closes. "TB77" stands in when
            // the view model has no version.
            Page.READER -> BibleReader(
                vm = vm,
                onBack = onBack,
                onOpenBooks = { page = Page.BOOKS },
                onOpenSearch = { query = ""; page = Page.SEARCH },
                onOpenSaved = { page = Page.SAVED },
                onOpenVersions = { page = Page.VERSIONS },
                onOpenNews = { page = Page.NEWS },
                onSearchFor = { word -> query = word.take(80); page = Page.SEARCH },
                onExplainPassage = { text ->
                    val b = book?.name.orEmpty()
                    onAsk("Explain this from the Bible ($b $chapter): \"$text\"")
                },
                onSharePassage = { text ->
                    val ref = book?.name.orEmpty() + " $chapter (" + (vm.version?.abbreviation ?: "TB77") + ")"
                    com.example.myapplication.feature.chat.share(context, "$text\n— $ref")
                },
                onVerseTap = { v -> selectedVerse = v.verseNumber; showSheet = true },
                selectedVerse = if (showSheet) selectedVerse else null,
            )
            Page.BOOKS -> ScreenPage(
                "Books",
                onBack = { page = Page.READER },
                trailing = { VersionPill(vm) { page = Page.VERSIONS } },
            ) {
                // Picking a book only records its id and moves to the chapter list. Picking a
                // chapter here opens it directly.
                BooksPage(
                    vm = vm,
                    onPickBook = { b -> pickedBookId = b.id; page = Page.CHAPTERS },
                    onPickChapter = { b, c ->
                        vm.open(b, c); selectedVerse = null; page = Page.READER
                    },
                )
            }
            Page.CHAPTERS -> {
                // If no loaded book matches pickedBookId, the title falls back to "Chapters" and
                // the page body stays empty.
                val b = vm.books.value.firstOrNull { it.id == pickedBookId }
                ScreenPage(b?.name ?: "Chapters", onBack = { page = Page.BOOKS }) {
                    if (b != null) ChaptersPage(book = b) { c -> vm.open(b.id, c); selectedVerse = null; page = Page.READER }
                }
            }
            Page.SEARCH -> ScreenPage("Search", onBack = { page = Page.READER }) {
                // The current query is handed to the search page as its search term.
                SearchPage(vm, query) { b, c -> vm.open(b, c); selectedVerse = null; page = Page.READER }
            }
            Page.COMPARE -> ScreenPage("Compare versions", onBack = { page = Page.READER }) {
                // Compare and note both need a selected verse that is still loaded; without one,
                // only the header with its back action shows.
                if (sel != null) ComparePage { vm.compare(sel) }
            }
            Page.NOTE -> ScreenPage("Note", onBack = { page = Page.READER }) {
                // Saving a note bookmarks the verse with that text. The sheet's plain bookmark
                // action passes an empty note instead.
                if (sel != null) NotePage(
                    reference = selRef,
                    verseText = sel.verseText.trim(),
                    onSave = { n -> vm.bookmark(sel, n); page = Page.READER },
                )
            }
            Page.SAVED -> ScreenPage("Saved verses", onBack = { page = Page.READER }) {
                SavedPage(vm) { b, c -> vm.open(b, c); selectedVerse = null; page = Page.READER }
            }
            Page.VERSIONS -> ScreenPage("Versions", onBack = { page = Page.READER }) {
                VersionsPage(vm)
            }
            Page.NEWS -> {
                // Discover feed restricted to the Bible news categories.
                com.example.myapplication.feature.discover.DiscoverScreen(
                    onBack = { page = Page.READER },
                    onAsk = onAsk,
                    openUrl = { url ->
                        try {
                            // The article URL opens in an external app in a new task. Any
                            // exception, for example when no app can handle the URL, is caught and
                            // ignored, so the screen stays on the news page.
                            context.startActivity(
                                android.content.Intent(android.content.Intent.ACTION_VIEW,
                                    android.net.Uri.parse(url))
                                    .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK))
                        } catch (e: Throwable) { }
                    },
                    categories = com.example.myapplication.feature.discover.BIBLE_NEWS_CATEGORIES,
                    title = "Bible news",
                    onStudyBack = onDismiss,
                )
            }
        }
    }

    // Closing the sheet clears only showSheet and keeps selectedVerse. Compare, note and study
    // therefore still find the verse after the sheet has closed.
    if (showSheet && sel != null) {
        VerseSheet(
            reference = selRef,
            currentHighlight = sel.highlightColor,
            onDismiss = { showSheet = false },
            onHighlight = { color -> vm.highlight(sel, color) },
            onSave = { vm.bookmark(sel, ""); showSheet = false },
            onNote = { showSheet = false; page = Page.NOTE },
            onCopy = {
                val t = sel.verseText.trim()
                val v = vm.version?.abbreviation ?: "TB77"
                copy(context, "$t\n— $selRef ($v)")
                showSheet = false
            },
            onShare = {
                val t = sel.verseText.trim()
                val v = vm.version?.abbreviation ?: "TB77"
                share(context, "$t\n— $selRef ($v)")
                showSheet = false
            },
            onCompare = { showSheet = false; page = Page.COMPARE },
            onExplain = {
                showSheet = false
                onAsk("Explain $selRef from the Tedim Bible: \"${sel.verseText.trim()}\"")
            },
            onStudy = { showSheet = false; showStudy = true; vm.study(sel.verseNumber) },
        )
    }

    // The study sheet opens after onStudy has already called vm.study with the verse number. It
    // closes by clearing showStudy.
    if (showStudy && selRef.isNotBlank()) {
        StudySheet(selRef, vm, onAsk) { showStudy = false }
    }
}

/** Pill showing the abbreviation of the version being read. */
@Composable
fun VersionPill(vm: BibleViewModel, onClick: () -> Unit) {
    // The label follows the view model's reading version id, resolved through DownloadedBibles. If
    // no version matches, the pill shows "TB77", the same fallback the screen uses when copying
    // and sharing.
    val verId by vm.readingId.collectAsState()
    val ver = com.example.myapplication.data.bible.DownloadedBibles.byId(verId)
    androidx.compose.foundation.layout.Row(
        modifier = Modifier
            .springClick(onClick = onClick)
            .pill()
            .padding(horizontal = 14.dp, vertical = 9.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(androidx.compose.material.icons.Icons.Default.Language, null,
            modifier = Modifier.padding(end = 6.dp))
        Text("${ver?.abbreviation ?: "TB77"} ▾", style = MaterialTheme.typography.titleSmall)
    }
}
