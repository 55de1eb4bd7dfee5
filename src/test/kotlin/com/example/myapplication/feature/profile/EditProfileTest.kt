/*
 * Drives the EditProfile composable inside ScreenPage and checks that pressing Save calls onBack
 * and stores the display name and the call name. It also checks that Profile derives the first
 * name from the call name. Profile.load runs before setContent, so both the screen and the Profile
 * reads afterwards work over the "profile" preferences of this context.
 */
package com.example.myapplication.feature.profile

import android.app.Application
import android.content.Context
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import com.example.myapplication.feature.shell.ScreenPage
import com.example.myapplication.withComposeHost
import com.google.firebase.FirebaseApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EditProfileTest {
    private val compose = createComposeRule()
    @get:Rule val rules: RuleChain = withComposeHost(compose)

    @Test
    fun editingTheProfileSavesTheNamesTheAssistantUses() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Creates the default FirebaseApp only if no earlier test did, before Profile is loaded.
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        Profile.load(context)
        var back = false
        // Hosted as Settings hosts it, on a scrolling page.
        compose.setContent { ScreenPage("Profile", {}) { EditProfile(onBack = { back = true }) } }

        // The text fields are taken in on-screen order: the first holds the display name and the
        // second the call name.
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextReplacement("Ana Maria")
        fields[1].performTextReplacement("pu joy")
        // performScrollTo is needed because ScreenPage scrolls, and Save may lie below the visible
        // area.
        compose.onNodeWithText("Save").performScrollTo().performClick()

        assertTrue(back)
        assertEquals("Ana Maria", Profile.displayName())
        // The assistant is told the first name of what it should call the user.
        assertEquals("Pu", Profile.firstName())
        // The call name is stored exactly as typed, in lower case, under call_name.
        assertEquals("pu joy", context.getSharedPreferences("profile", Context.MODE_PRIVATE).getString("call_name", null))
    }
}
