/*
 * Tests scheduled tasks end to end under Robolectric. A TasksViewModel is built from the app's
 * Hilt entry point and talks to StandInServer, and saved() checks that each change has reached the
 * server before the next step runs. The worker is then started by hand with WorkerParameters built
 * in the test, and its notifications are read from the shadow NotificationManager. The second test
 * renders TasksScreen in a bare activity and checks that saving an empty form leaves the list
 * unchanged.
 */
package com.example.myapplication.feature.agent

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.DefaultWorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.example.aiserver.StandInServer
import com.example.myapplication.HostedApplication
import com.example.myapplication.awaitOnMain
import com.example.myapplication.data.net.ApiTask
import dagger.hilt.android.EntryPointAccessors
import java.time.Duration
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Scheduled tasks with the app started signed in, as on a device: ZolaiApplication queues the worker. */
@RunWith(TasksTest.SignedIn::class)
@Config(application = HostedApplication::class)
class TasksTest {
    /**
     * The property is set in the runner's constructor, so it is in place before Robolectric
     * creates HostedApplication for the class's tests.
     */
    class SignedIn(klass: Class<*>) : RobolectricTestRunner(klass) {
        init { System.setProperty("firebase.auth.standin.account", "planner@example.com") }
    }

    @get:Rule val compose = createEmptyComposeRule()

    /**
     * Clears the account property after each test, so test classes that run later in the same JVM
     * do not see it.
     */
    @After fun signedInOnlyHere() { System.clearProperty("firebase.auth.standin.account") }

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Hands get to awaitOnMain with a 15 000 ms limit and a 20 ms step, and returns the non-null
     * value it yields.
     */
    private fun <T : Any> await(get: () -> T?): T = awaitOnMain(15_000, stepMs = 20, get = get)

    /**
     * This is a getter, so each use looks up TaskWorker.Deps again through the application's Hilt
     * entry point. The view model's api and settings also come from it.
     */
    private val deps get() = EntryPointAccessors.fromApplication(app, TaskWorker.Deps::class.java)

    /** Waits until the server holds the list the screen shows (a save shows its list at once), then lets the reply land. */
    private fun saved(vm: TasksViewModel) {
        // Fetches the server's list with a blocking call and compares it with the screen's list.
        // takeIf gives null until the two are equal, so await keeps polling.
        await { runBlocking { deps.api().tasks() }.takeIf { it == vm.tasks.value } }
        // Runs 15 rounds of 20 ms of main-looper time plus a 20 ms real sleep, about 300 ms in
        // all. This gives the save's reply time to arrive and be posted to the main thread.
        repeat(15) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20) }
    }

    private fun viewModel(): TasksViewModel {
        // The server must be running before the view model makes its first load.
        StandInServer.ensureStarted()
        val vm = TasksViewModel(deps.api(), deps.settings())
        // Waits for the first load to end. The lambda returns null while loading is still true.
        await { if (vm.loading.value) null else true }
        return vm
    }

    @Test
    fun tasksAreSavedEditedSwitchedRunAndTheWorkerNotifiesTheDueOnes() {
        val work = WorkManager.getInstance(app)
        // Exactly one entry must exist under the unique name, queued when the application started.
        assertEquals(1, work.getWorkInfosForUniqueWork("zolai-tasks").get().size)
        // This test runs the worker itself, so the queued periodic run is taken out of the way.
        work.cancelUniqueWork("zolai-tasks")
        val vm = viewModel()

        vm.put(ApiTask(title = "Verse", prompt = "Give me a verse", time = "06:00", days = listOf(1, 2)))
        // The list shows the new task at once, but editing needs the id the server assigns. This
        // waits until the single task carries a non-empty id.
        val verse = await { vm.tasks.value.singleOrNull()?.takeIf { it.id.isNotEmpty() } }
        vm.put(verse.copy(prompt = "Give me a psalm"))
        saved(vm)
        assertEquals("Give me a psalm", vm.tasks.value.single().prompt)
        // Each change is followed by saved(), so the next step starts from a list the server
        // already holds.
        vm.setOn(verse, false)
        saved(vm)
        assertEquals(false, vm.tasks.value.single().on)
        vm.setOn(verse, true)
        saved(vm)
        vm.runNow(verse)
        // The run's result lands in last. Its text containing the edited prompt shows that the run
        // used the saved edit.
        assertTrue(await { vm.tasks.value.single().last }.text.contains("Give me a psalm"))

        // A second task has never run, so it is due; the verse ran just now.
        vm.put(ApiTask(title = "News", prompt = "The news of today", time = "07:00"))
        saved(vm)
        assertEquals(2, vm.tasks.value.size)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // WorkManager's own scheduler does not run work under Robolectric: the run is made as it would make it.
        val exec = Executors.newSingleThreadExecutor()
        // The executor runs the worker's background work. The progress and foreground updaters
        // return futures that are never completed, since doWork is called directly.
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, exec,
            Dispatchers.Default, WorkManagerTaskExecutor(exec), DefaultWorkerFactory,
            { _, _, _ -> SettableFuture.create<Void>() }, { _, _, _ -> SettableFuture.create<Void>() })
        // doWork is a suspend function, hence runBlocking. It must report success.
        assertEquals(ListenableWorker.Result.success(), runBlocking { TaskWorker(app, params).doWork() })
        // Reduces each posted notification to its title, so the check below works by task title.
        // The list is also passed as the failure message.
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .map { it.extras.getCharSequence(Notification.EXTRA_TITLE).toString() }
        assertTrue(shown.toString(), "News" in shown && "Verse" !in shown)
        // The finished run reloads the list with the news result.
        await { vm.tasks.value.firstOrNull { it.title == "News" }?.last }

        // After deleting Verse, only News must remain, which shows that delete removes just the
        // given task.
        vm.delete(vm.tasks.value.first { it.title == "Verse" })
        assertEquals("News", await { vm.tasks.value.singleOrNull() }.title)
    }

    @Test
    fun aTaskWithoutAPromptIsNotSaved() {
        val vm = viewModel()
        val before = vm.tasks.value
        // A plain ComponentActivity hosts the screen with this view model. The first argument is
        // an empty callback.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { TasksScreen({}, vm) }
        compose.onNodeWithText("+ New task").performClick()
        // Saving with no prompt must show the hint and keep the list equal to what it was before.
        compose.onNodeWithText("Save").performClick()
        compose.onNodeWithText("Say what Zolai GPT should do.").assertExists()
        assertEquals(before, vm.tasks.value)
    }
}
