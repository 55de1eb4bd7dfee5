/*
 * Tests the avatar picker and the selfie flow. The compose rule is chained through
 * withComposeHost, and the clock is held still in @Before. The first test taps tiles and checks
 * Avatars.character and the stored preference, then checks the Start talking callback. The second
 * test swaps in an activity result registry that answers every launch at once, so the selfie flow
 * gets a fixed 300 px bitmap, and Confirm stores it as the avatar photo.
 */
package com.example.myapplication.feature.avatar

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import androidx.activity.compose.LocalActivityResultRegistryOwner
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.app.ActivityOptionsCompat
import androidx.test.core.app.ApplicationProvider
import com.example.myapplication.withComposeHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The avatars animate every frame, so the compose clock only moves when a test moves it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "w400dp-h2000dp")
class CharactersTest {
    private val compose = createComposeRule()
    @get:Rule val rules: RuleChain = withComposeHost(compose)
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * With autoAdvance off, the per-frame animations never keep the rule waiting.
     */
    @Before fun stillClock() { compose.mainClock.autoAdvance = false }

    @Test
    fun pickingACharacterPersistsItAndStartTalkingOpensLive() {
        var talked = false
        compose.setContent { CharactersScreen(onTalk = { talked = true }, onTab = {}) }
        val pick = Characters.all[1]
        // A tile is the round face above its name.
        fun tap(name: String) = compose.onNodeWithText(name).performTouchInput { click(Offset(centerX, -30.dp.toPx())) }
        tap(pick.name)
        assertEquals(pick.id, Avatars.character)
        tap("Classic orb")
        // Classic orb is stored under the id orb.
        assertEquals("orb", context.getSharedPreferences("avatars", Context.MODE_PRIVATE).getString("character", null))
        // Advances 100 ms so the screen settles before the button is looked up.
        compose.mainClock.advanceTimeBy(100)
        compose.onNodeWithText("Start talking", substring = true).performClick()
        assertTrue(talked)
    }

    @Test
    fun aSelfieIsPreviewedAndConfirmedAsTheLiveAvatarPhoto() {
        val selfie = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)
        // The camera app's answer to TakePicturePreview.
        val camera = object : ActivityResultRegistryOwner {
            override val activityResultRegistry = object : ActivityResultRegistry() {
                // Answers from inside onLaunch, so no activity is started. A String input gets
                // true, and any other input gets the selfie bitmap.
                override fun <I, O> onLaunch(requestCode: Int, contract: ActivityResultContract<I, O>, input: I, options: ActivityOptionsCompat?) {
                    // Camera permission granted; the camera's picture.
                    dispatchResult(requestCode, if (input is String) true else selfie)
                }
            }
        }
        // Provides the fake owner to AvatarSettingsBody through LocalActivityResultRegistryOwner,
        // so its launchers use it.
        compose.setContent { CompositionLocalProvider(LocalActivityResultRegistryOwner provides camera) { Column { AvatarSettingsBody() } } }
        compose.onNodeWithText("Take a selfie").performClick()
        // Advances 100 ms so the preview with Confirm is shown before the tap.
        compose.mainClock.advanceTimeBy(100)
        compose.onNodeWithText("Confirm").performClick()
        val photo = Avatars.photo!!
        // The photo stays 300 px wide, unlike the 2000 px bitmap in AvatarsTest that came back 768
        // px wide.
        assertEquals(300, android.graphics.BitmapFactory.decodeFile(photo.path).width)
    }
}
