/*
 * Checks gems at two levels: GemsViewModel saving and deleting a gem through a database-backed
 * GemRepository, and the VoicePicker composable changing its selection. A collector is started on
 * vm.all before saving. The list is then polled with awaitOnMain until each change shows.
 */
package com.example.myapplication.feature.gems

import android.app.Application
import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.example.myapplication.awaitOnMain
import com.example.myapplication.data.SettingsStore
import com.example.myapplication.data.net.AiApi
import com.example.myapplication.data.repo.GemRepository
import com.example.myapplication.di.AppModule
import com.example.myapplication.withComposeHost
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GemsTest {
    private val compose = createComposeRule()
    /**
     * compose is not annotated as a rule itself, so it runs only through the chain that
     * withComposeHost builds around it.
     */
    @get:Rule val rules: RuleChain = withComposeHost(compose)
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Returns the first non-null result of get. A null result means the awaited condition does not
     * hold yet.
     */
    private fun <T : Any> await(get: () -> T?): T = awaitOnMain(get = get)

    @Test
    fun aNewGemIsSavedWithItsPersonaAndDeleted() {
        val vm = GemsViewModel(GemRepository(AppModule.gemDao(AppModule.database(context))), AiApi(SettingsStore(context)))
        // Dispatchers.Unconfined starts collecting at once on this thread, so vm.all has a
        // subscriber before save. The empty collector exists only to keep the flow active.
        CoroutineScope(Dispatchers.Unconfined).launch { vm.all.collect { } }
        // newGem() supplies the id that the later lookups and delete match on. copy fills in the
        // fields that the assertion checks.
        val gem = vm.newGem().copy(name = "Pastor", tagline = "Sermon helper", instructions = "Answer with a verse.", voice = "Kore")
        vm.save(gem)
        val saved = await { vm.all.value.firstOrNull { it.id == gem.id } }
        assertEquals(listOf("Sermon helper", "Answer with a verse.", "Kore"), listOf(saved.tagline, saved.instructions, saved.voice))
        vm.delete(gem.id)
        // takeIf yields a non-null list only once the deleted id is absent, so the wait ends only
        // after the delete shows.
        await { vm.all.value.takeIf { l -> l.none { it.id == gem.id } } }
    }

    @Test
    fun theVoicePickerPicksAVoice() {
        compose.setContent {
            var voice by remember { mutableStateOf("Aoede") }
            // The picker is controlled, so the selection changes only because the lambda writes
            // the remembered state back.
            VoicePicker(voice, previewing = null) { voice = it }
        }
        compose.onNodeWithText("Kore").performClick()
        compose.onNodeWithText("Kore").assertIsSelected()
    }
}
