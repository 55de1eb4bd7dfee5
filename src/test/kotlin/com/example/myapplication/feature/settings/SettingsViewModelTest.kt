/*
 * Builds SettingsViewModel from a SettingsStore, an AgendaRepository, an AiApi and a CloudSync
 * over one AppModule database, all held in fields. The first test changes the talk mode, voice
 * speed and learning setting and waits for the store to hold them. It reads them back through a
 * second store, then adds, ticks and deletes an agenda item while vm.items is collected. The
 * second test picks two voices in a row and checks that no error remains once the preview has
 * stopped.
 */
package com.example.myapplication.feature.settings

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.example.aiserver.StandInServer
import com.example.myapplication.awaitOnMain
import com.example.myapplication.data.SettingsStore
import com.example.myapplication.data.TalkMode
import com.example.myapplication.data.db.AgendaItem
import com.example.myapplication.data.db.AgendaKind
import com.example.myapplication.data.net.AiApi
import com.example.myapplication.data.repo.AgendaRepository
import com.example.myapplication.data.repo.ChatRepository
import com.example.myapplication.data.sync.CloudSync
import com.example.myapplication.di.AppModule
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SettingsViewModelTest {
    private fun <T : Any> await(get: () -> T?): T = awaitOnMain(get = get)

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The fields are built again for every test, since JUnit creates a new instance of the class
     * per test method.
     */
    private val db = AppModule.database(context)
    private val store = SettingsStore(context)
    private val api = AiApi(store)
    private val agenda = AgendaRepository(AppModule.agendaDao(db))
    private val vm = SettingsViewModel(store, agenda, api, CloudSync(api, ChatRepository(AppModule.chatDao(db), AppModule.messageDao(db)), store))

    @Test
    fun changesPersistAndTheAgendaCanBeTickedAndCleared() {
        // update takes a copy function over the current settings, so only talkMode and voiceSpeed
        // change.
        vm.update { it.copy(talkMode = TalkMode.HANDS_FREE, voiceSpeed = 1.25f) }
        vm.setLearn(false)
        // Waiting on fields from both calls ensures that both update and setLearn are stored
        // before a second store reads them.
        await { runBlocking { store.current() }.takeIf { !it.learnMemory && it.talkMode == TalkMode.HANDS_FREE } }
        // A new screen (and a new store) reads the saved values.
        val again = runBlocking { SettingsStore(context).current() }
        assertEquals(1.25f, again.voiceSpeed)
        assertFalse(again.learnMemory)

        // The agenda page collects the list while it is shown.
        val page = MainScope().apply { launch { vm.items.collect { } } }
        // The item is saved straight through the repository; vm.items must pick it up without any
        // view model call.
        runBlocking { agenda.save(AgendaItem("t1", AgendaKind.TASK, "Buy rice", notes = "two bags")) }
        await { vm.items.value.singleOrNull() }
        vm.setDone(vm.items.value.single(), true)
        // takeIf keeps the wait going until the single item reads as done.
        await { vm.items.value.singleOrNull()?.takeIf { it.done } }
        vm.delete(vm.items.value.single())
        // The wait ends only once the list is empty, which shows the delete has gone through.
        await { vm.items.value.takeIf { it.isEmpty() } }
        page.cancel()
    }

    @Test
    fun pickingAnotherVoiceDuringASampleShowsNoError() {
        StandInServer.ensureStarted()
        vm.pickVoice("Kore")
        // The second pick follows the first at once, while the first sample may still be playing.
        vm.pickVoice("Puck")
        // The lambda gives Unit once previewing is null, because await stops only on a non-null
        // value.
        await { if (vm.previewing.value == null) Unit else null }
        assertNull(vm.previewError.value)
    }
}
