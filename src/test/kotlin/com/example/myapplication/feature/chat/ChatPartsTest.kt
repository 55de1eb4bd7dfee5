/*
 * Exercises small chat helpers one at a time under Robolectric, which supplies Context, Intent and
 * Uri. It covers Markdown parsed into blocks, links found in plain text, share intents read as
 * SharedContent, the text of Office files, and ActionRunner gated by settings. Only the tool test
 * touches the database, and it opens and closes its own handle.
 */
package com.example.myapplication.feature.chat

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.example.myapplication.data.AppSettings
import com.example.myapplication.data.net.ApiAction
import com.example.myapplication.data.repo.AgendaRepository
import com.example.myapplication.di.AppModule
import com.example.myapplication.feature.composer.TextFiles
import com.example.myapplication.feature.share.SharedContent
import com.example.myapplication.feature.tools.ActionRunner
import java.io.ByteArrayOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChatPartsTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun markdownSplitsIntoBlocks() {
        // Two leading spaces make bullet level 1, a numbered item keeps its own number 3, the
        // fence's language goes to Code, and the alignment row ":-:" and "--:" becomes 'c' and
        // 'r'.
        val blocks = MarkdownParser.parse(
            "# Title\nSome **bold** text\n\n- one\n  - two\n3. three\n> quote\n---\n```kotlin\nval x = 1\n```\n" +
                "| A | B |\n|:-:|--:|\n| 1 | 2 |"
        )
        assertEquals(
            listOf(
                MdBlock.Heading(1, "Title"), MdBlock.Paragraph("Some **bold** text"),
                MdBlock.Bullet("one", 0), MdBlock.Bullet("two", 1), MdBlock.Numbered(3, "three", 0),
                MdBlock.Quote("quote"), MdBlock.Rule, MdBlock.Code("kotlin", "val x = 1"),
                MdBlock.Table(listOf("A", "B"), listOf(listOf("1", "2")), listOf('c', 'r')),
            ),
            blocks,
        )
        // A heading keeps a word's own closing hash; only a separate run of hashes is dropped.
        assertEquals(listOf(MdBlock.Heading(2, "C#"), MdBlock.Heading(3, "Notes")), MarkdownParser.parse("## C#\n### Notes ###"))
        val table = blocks.last() as MdBlock.Table
        // Header and rows are joined with commas, and lines with newlines.
        assertEquals("A,B\n1,2", toCsv(table))
        // inline drops the bold markers and the link target, keeping only the visible words.
        assertEquals("Bold and link", MarkdownParser.inline("**Bold** and [link](https://a.example)") {}.text)
        // Addresses, e-mail and phone numbers in answers become tappable targets.
        assertEquals(
            listOf("mailto:mai@zolai.example", "tel:+95912345678", "https://www.zolai.example"),
            findLinks("Write to mai@zolai.example, call +95 912 345 678 or see www.zolai.example.").map { it.second },
        )
    }

    @Test
    fun sharedTextAndFilesOpenAsSharedContent() {
        // A single EXTRA_STREAM together with EXTRA_TEXT gives one Uri and the text.
        val one = SharedContent.from(
            Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_TEXT, "Look")
                .putExtra(Intent.EXTRA_STREAM, Uri.parse("content://x/1")),
        )!!
        assertEquals(listOf(Uri.parse("content://x/1")), one.uris)
        assertEquals("Look", one.text)
        // ACTION_SEND_MULTIPLE carries its Uris as a parcelable list, and both are read.
        val many = SharedContent.from(
            Intent(Intent.ACTION_SEND_MULTIPLE).setType("*/*")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, arrayListOf(Uri.parse("content://x/1"), Uri.parse("content://x/2"))),
        )!!
        assertEquals(2, many.uris.size)
        // A non-share action gives null, and so does text/plain with no text and no stream.
        assertNull(SharedContent.from(Intent(Intent.ACTION_VIEW)))
        assertNull(SharedContent.from(Intent(Intent.ACTION_SEND).setType("text/plain")))
    }

    @Test
    fun officeFilesGiveTheirText() {
        // Builds a minimal docx in memory: a zip whose only entry is word/document.xml.
        val bytes = ByteArrayOutputStream().also { out ->
            ZipOutputStream(out).use { zip ->
                zip.putNextEntry(ZipEntry("word/document.xml"))
                zip.write("<w:document><w:body><w:p><w:r><w:t>Hello</w:t></w:r><w:r><w:t xml:space=\"preserve\"> Zomi &amp; you</w:t></w:r></w:p><w:p><w:r><w:t>Second</w:t></w:r></w:p></w:body></w:document>".toByteArray())
                zip.closeEntry()
            }
        }.toByteArray()
        // Runs within a paragraph join directly, keeping the preserved leading space; &amp; is
        // decoded, and paragraphs are separated by a newline.
        assertEquals("Hello Zomi & you\nSecond", TextFiles.office(bytes, "docx"))
        // Bytes that are not a zip give an empty string rather than an exception.
        assertEquals("", TextFiles.office("not a zip".toByteArray(), "docx"))
    }

    @Test
    fun toolActionsRunOnlyWhenTheirSettingIsOn() = runBlocking {
        val db = AppModule.database(context)
        val agenda = AgendaRepository(AppModule.agendaDao(db))
        val runner = ActionRunner(context) { agenda }
        // The action is decoded from JSON just as it would come from the API.
        val task = Json.decodeFromString(ApiAction.serializer(), """{"name":"add_task","args":{"title":"Buy rice"}}""")
        // With toolTasks off, run returns null; default settings let it run and return the added
        // item.
        assertNull(runner.run(task, AppSettings(toolTasks = false)))
        assertEquals("Buy rice", runner.run(task, AppSettings())?.title)
        db.close()
    }
}
