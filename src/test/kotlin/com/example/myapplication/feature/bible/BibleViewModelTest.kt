/*
 * Tests BibleViewModel directly against StandInServer, with a real SettingsStore and AiApi built
 * in setUp. The view model's work hops to IO and back, so every check goes through waitFor, which
 * steps the main looper in 20 ms slices for up to 20 s. model() waits for the first chapter before
 * a test goes on. The tests cover chapter stepping across books, restoring the position from a
 * shared SavedStateHandle, search, highlights and bookmarks, verse study, built-in and downloaded
 * versions, and reading aloud.
 */
package com.example.myapplication.feature.bible

import android.content.Context
import android.os.Looper
import java.time.Duration
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.example.aiserver.StandInServer
import com.example.myapplication.data.SettingsStore
import com.example.myapplication.data.net.AiApi
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BibleViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var settings: SettingsStore
    private lateinit var api: AiApi

    @Before
    fun setUp() {
        StandInServer.ensureStarted()
        // The default FirebaseApp is initialised once per process, because a second initializeApp
        // for the same name throws.
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        settings = SettingsStore(context)
        api = AiApi(settings)
    }

    /** Runs the main looper until [done] holds (the view model's work hops to IO and back). */
    private fun waitFor(what: String, done: () -> Boolean) {
        // Sets a deadline 20 s of real time ahead. check throws IllegalStateException naming what
        // once it has passed.
        val until = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < until) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // The short sleep lets the IO threads make progress between looper slices.
            Thread.sleep(10)
        }
    }

    private fun model(saved: SavedStateHandle = SavedStateHandle()) =
        BibleViewModel(context, saved, api, settings).also { vm -> waitFor("first chapter") { vm.verses.value.isNotEmpty() } }

    @Test
    fun chaptersTurnAcrossBooksAndThePositionSurvivesRecreation() {
        val saved = SavedStateHandle()
        val vm = model(saved)
        assertEquals("GEN" to 1, vm.book.value!!.bookCode to vm.chapter.value)
        // Genesis has 50 chapters, so step(1) from chapter 50 must cross into Exodus at chapter 1,
        // and step(-1) must come back.
        vm.open(1, 50)
        waitFor("Genesis 50") { vm.chapter.value == 50 }
        vm.step(1)
        waitFor("Exodus 1") { vm.book.value?.bookCode == "EXO" }
        assertEquals(1, vm.chapter.value)
        vm.step(-1)
        waitFor("back to Genesis 50") { vm.book.value?.bookCode == "GEN" && vm.chapter.value == 50 }

        // A second instance on the same SavedStateHandle stands in for recreation. It must reopen
        // at Genesis 50, not at chapter 1.
        val again = BibleViewModel(context, saved, api, settings)
        waitFor("reopened") { again.book.value != null }
        assertEquals("GEN" to 50, again.book.value!!.bookCode to again.chapter.value)
    }

    @Test
    fun searchHitsOpenTheirChapterAndAnEmptySearchFindsNothing() {
        val vm = model()
        vm.search("still waters")
        waitFor("search") { vm.results.value.isNotEmpty() }
        // single() requires the phrase to give exactly one hit.
        val hit = vm.results.value.single()
        vm.open(hit.bookId, hit.chapterNumber)
        // Psalm 23 has six verses, so a size of 6 shows the whole chapter loaded.
        waitFor("Psalm 23") { vm.book.value?.bookCode == "PSA" && vm.verses.value.size == 6 }
        vm.search("   ")
        waitFor("cleared") { vm.results.value.isEmpty() }
    }

    @Test
    fun aHighlightAndABookmarkWithANoteAreKept() {
        val vm = model()
        // Index 2 is verse 3, as the bookmark check below confirms.
        val verse = vm.verses.value[2]
        vm.highlight(verse, HIGHLIGHTS[1])
        waitFor("highlight") { vm.verses.value[2].highlightColor == HIGHLIGHTS[1] }
        vm.bookmark(verse, "Let there be light")
        waitFor("saved") { vm.savedVerses.value.isNotEmpty() }
        val saved = vm.savedVerses.value.first()
        // Book 1, chapter 1, verse 3, with its note.
        assertEquals(listOf(1, 1, 3, "Let there be light"), listOf(saved.bookId, saved.chapterNumber, saved.verseNumber, saved.note))
        vm.removeBookmark(saved.id)
        waitFor("removed") { vm.savedVerses.value.none { it.id == saved.id } }
    }

    @Test
    fun aVerseIsStudiedThroughTheServer() {
        // Creating the account signs it in, so the study request goes out as a signed-in user.
        runBlocking { FirebaseAuth.getInstance().createUserWithEmailAndPassword("bible@example.com", "secret-123").await() }
        val vm = model()
        vm.study(1)
        // studying turns false whether the study succeeded or failed, so the error check below
        // tells the two apart.
        waitFor("study") { !vm.studying.value }
        assertEquals(null, vm.studyError.value)
        assertTrue(vm.study.value!!.summary.isNotBlank())
    }

    @Test
    fun builtInAndDownloadedVersionsAreReadAndDeleted() {
        val vm = model()
        vm.read("KJV")
        waitFor("KJV unpacked") { vm.shownId.value == "KJV" }
        // KJV is built in, so it is unpacked and read without a download.
        assertTrue(vm.verses.value.first().verseText.startsWith("In the beginning God created"))

        vm.download("ASV", andRead = true)
        // Either outcome ends the wait, so a failed download shows up in the assertion below
        // instead of as a timeout.
        waitFor("ASV downloaded") { vm.shownId.value == "ASV" || vm.downloadError.value != null }
        assertEquals(null, vm.downloadError.value)
        assertTrue(vm.verses.value.first().verseText, "ASV" in vm.verses.value.first().verseText)

        vm.deleteVersion("ASV")
        // Deleting the version being shown falls back to TB77.
        waitFor("back to TB77") { vm.shownId.value == "TB77" }
        assertTrue("ASV" !in vm.downloaded.value)
    }

    @Test
    fun theChapterIsReadAloudVerseByVerseWithTheVerseMarkedAndStops() {
        runBlocking { FirebaseAuth.getInstance().createUserWithEmailAndPassword("listener@example.com", "secret-123").await() }
        val vm = model()
        vm.open(19, 23)
        waitFor("Psalm 23") { vm.verses.value.size == 6 }
        val marked = mutableListOf<Int?>()
        // Collects every readingVerse value, nulls included, on the view model's scope. It is
        // cancelled at the end.
        val watch = vm.viewModelScope.launch { vm.readingVerse.collect { marked += it } }
        vm.toggleReadAloud()
        // Done once verse 6 has been marked and reading has gone back to null.
        waitFor("the whole psalm") { 6 in marked && vm.reading.value == null }
        // With the nulls dropped, the verses were marked in order from 1 to 6.
        assertEquals((1..6).toList(), marked.filterNotNull())
        vm.toggleReadAloud()
        waitFor("reading again") { vm.readingVerse.value != null }
        vm.toggleReadAloud()
        // Checked without waiting, so the third toggle must stop reading at once and clear both
        // values.
        assertEquals(null to null, vm.reading.value to vm.readingVerse.value)
        watch.cancel()
    }
}
