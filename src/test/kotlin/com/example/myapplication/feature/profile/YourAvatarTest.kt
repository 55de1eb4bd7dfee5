/*
 * Walks YourAvatarScreen through three states: no photo, a photo set, and the photo removed. A
 * JPEG is written to the cache and passed to Profile.setPhoto. "Use avatar" must then pass
 * "@handle " to onUse, MyAvatar must recognise that mention in a message and give a non-empty copy
 * of the photo, and Edit followed by Remove must clear Profile.photo.
 */
package com.example.myapplication.feature.profile

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.example.myapplication.withComposeHost
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class YourAvatarTest {
    private val compose = createComposeRule()
    @get:Rule val rules: RuleChain = withComposeHost(compose)
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun aPhotoBecomesYourAvatarUseAvatarHandsTheHandleToTheChatAndRemoveClearsIt() {
        val picked = File(context.cacheDir, "beach.jpg").apply {
            // A 600×600 ARGB bitmap compressed as JPEG at quality 90 gives setPhoto a real,
            // decodable image file.
            outputStream().use { Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        var used: String? = null
        compose.setContent { YourAvatarScreen(onBack = {}, onUse = { used = it }) }
        // With no photo, "Use avatar" does nothing.
        compose.onNodeWithText("Use avatar").performClick()
        // used is still null because onUse was never called without a photo.
        assertEquals(null, used)

        // What the picker's and the camera's results go through.
        assertTrue(Profile.setPhoto(Uri.fromFile(picked)))
        compose.onNodeWithText("Use avatar").performClick()
        val handle = MyAvatar.handle()
        // The text passed to onUse is the handle with a leading @ and a trailing space, ready to
        // start a message.
        assertEquals("@$handle ", used)
        // A message that mentions the handle carries a copy of the photo.
        assertTrue(MyAvatar.mentioned(context, "@$handle on a beach"))
        // copyForMessage returns a file path; !! requires a copy while a photo is set, and the
        // length check rules out an empty file.
        assertTrue(File(MyAvatar.copyForMessage(context)!!).length() > 0)

        compose.onNodeWithContentDescription("Edit").performClick()
        // Remove is reached only after Edit is clicked, so both clicks are needed.
        compose.onNodeWithText("Remove").performClick()
        assertNull(Profile.photo())
    }
}
