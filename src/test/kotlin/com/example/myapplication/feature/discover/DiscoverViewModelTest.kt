/*
 * Loads Discover stories through DiscoverViewModel from the server started by StandInServer, after
 * signing up a Firebase user. It then shows that a category with no feed gives an empty list. A
 * second view model built from the same settings and context shows the first load's stories.
 */
package com.example.myapplication.feature.discover

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.example.aiserver.StandInServer
import com.example.myapplication.awaitOnMain
import com.example.myapplication.data.SettingsStore
import com.example.myapplication.data.billing.Entitlements
import com.example.myapplication.data.net.AiApi
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DiscoverViewModelTest {
    private fun <T : Any> await(get: () -> T?): T = awaitOnMain(get = get)

    @Test
    fun storiesLoadByCategoryAndAreCachedForTheNextVisit() {
        StandInServer.ensureStarted()
        val context = ApplicationProvider.getApplicationContext<Context>()
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        runBlocking { FirebaseAuth.getInstance().createUserWithEmailAndPassword("reader.news@example.com", "secret-123").await() }
        val settings = SettingsStore(context)
        val api = AiApi(settings)
        val vm = DiscoverViewModel(api, settings, context, Entitlements(context, api))

        vm.load("tech")
        // Waits for a non-empty list with loading false, so a list still being filled is not
        // taken.
        val stories = await { vm.stories.value.ifEmpty { null }?.takeIf { !vm.loading.value } }
        assertTrue(stories.all { it.url.startsWith("http") && it.title.isNotBlank() })

        // The study category has no feed: the library shows instead.
        vm.load("study")
        // Checked without waiting: the list is already empty when load returns for this category.
        assertEquals(emptyList<Any>(), vm.stories.value)

        // A later visit shows the saved stories of that category and language at once.
        val again = DiscoverViewModel(api, settings, context, Entitlements(context, api))
        again.load("tech")
        // The new instance has made no fetch of its own, so matching titles in the same order come
        // from what the first load saved.
        assertEquals(stories.map { it.title }, await { again.stories.value.ifEmpty { null } }.map { it.title })
    }
}
