/*
 * Checks that a settings update written through one SettingsStore is seen by a second store built
 * on the same context, with every changed field kept except serverUrl, which reads back as the
 * AppSettings default.
 */
package com.example.myapplication.data

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SettingsStoreTest {
    @Test
    fun settingsPersistAndTheServerUrlIsNotStored() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // The update lambda receives the current settings and returns a changed copy. serverUrl is
        // set to a non-default value so that the last assertion can show the stored value is the
        // default instead.
        SettingsStore(context).update {
            it.copy(theme = ThemeMode.DARK, model = ModelMode.THINKING, savedInfo = listOf("I live in Tedim"),
                plugins = emptyList(), serverUrl = "https://elsewhere.example")
        }
        // Another screen's store sees the change through its settings flow.
        val seen = SettingsStore(context).settings.first()
        assertEquals(ThemeMode.DARK, seen.theme)
        assertEquals(ModelMode.THINKING, seen.model)
        assertEquals(listOf("I live in Tedim"), seen.savedInfo)
        assertEquals(emptyList<String>(), seen.plugins)
        assertEquals(AppSettings().serverUrl, seen.serverUrl)
    }
}
