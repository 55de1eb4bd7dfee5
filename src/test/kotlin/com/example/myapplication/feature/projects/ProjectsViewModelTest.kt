/*
 * Runs ProjectsViewModel over a ProjectRepository and a ChatRepository built from one AppModule
 * database. A project is saved and read back field by field, then a second project lets the query
 * narrow the list to one. Next, a chat is moved into the project, and deleting the project must
 * leave the chat without a projectId. The view model's results are polled with await, and
 * vm.projects stays collected until the collector is cancelled at the end, just before the
 * database closes.
 */
package com.example.myapplication.feature.projects

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.example.myapplication.awaitOnMain
import com.example.myapplication.data.repo.ChatRepository
import com.example.myapplication.data.repo.ProjectRepository
import com.example.myapplication.di.AppModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProjectsViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun <T : Any> await(get: () -> T?): T = awaitOnMain(get = get)

    @Test
    fun aProjectIsCreatedSearchedGivenAChatAndDeleted() = runBlocking {
        val db = AppModule.database(context)
        val repo = ProjectRepository(AppModule.projectDao(db), AppModule.chatDao(db), AppModule.messageDao(db))
        val chats = ChatRepository(AppModule.chatDao(db), AppModule.messageDao(db))
        val vm = ProjectsViewModel(repo)
        // Keeps vm.projects collected, as the screen does.
        val collect = CoroutineScope(Dispatchers.Unconfined).launch { vm.projects.collect { } }

        var id: String? = null
        // The callback hands back the saved project's id; await waits for it before repo.get reads
        // the row.
        vm.save(null, "Thesis", "school", 0xFF81C995L, "Answer in short points.") { id = it }
        val saved = repo.get(await { id })!!
        // Each field lands where it belongs (icon, colour, instructions).
        assertEquals(listOf("Thesis", "school", "Answer in short points."), listOf(saved.name, saved.icon, saved.instructions))
        // The colour comes back as the same Long that was passed to save.
        assertEquals(0xFF81C995L, saved.color)

        vm.save(null, "Recipes", "restaurant", ProjectIcons.DEFAULT_COLOR, "") { }
        vm.query.value = "thes"
        // "thes" matches "Thesis" but not "Recipes"; takeIf keeps waiting until exactly one
        // project is left, since the list may still show both.
        assertEquals(listOf("Thesis"), await { vm.projects.value.map { it.name }.takeIf { it.size == 1 } })

        val chat = chats.createChat("Chapter one", null)
        vm.moveChat(chat.id, saved.id)
        // repo.chats is a flow; first() takes its current list, and the wait ends once that list
        // holds only the moved chat.
        assertEquals(chat.id, await { runBlocking { repo.chats(saved.id).first() }.singleOrNull()?.id })

        vm.delete(saved.id)
        // The lambda maps "deleted" to a non-null true, because await returns only on a non-null
        // value.
        await { runBlocking { repo.get(saved.id) }.let { if (it == null) true else null } }
        // The chat stays and leaves the project.
        assertNull(chats.getChat(chat.id)!!.projectId)
        // Cancelled before db.close so that no collection is left running against a closed
        // database.
        collect.cancel()
        db.close()
    }
}
