/*
 * Checks that Avatars stores a confirmed photo scaled down and raises its version. Removing the
 * photo must reset the character to the orb, both in memory and in the avatars preferences.
 */
package com.example.myapplication.feature.avatar

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AvatarsTest {
    @Test
    fun aConfirmedPhotoBecomesTheLiveAvatarAndRemovingItFallsBackToTheOrb() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // load runs first, so version and character start from the stored state.
        Avatars.load(context)
        val before = Avatars.version
        assertTrue(Avatars.setPhoto(context, Bitmap.createBitmap(2000, 1000, Bitmap.Config.ARGB_8888)))
        val photo = Avatars.photo!!
        // Stored small, and every view keyed to the version reloads it.
        assertEquals(768, BitmapFactory.decodeFile(photo.path).width)
        assertTrue(Avatars.version > before)

        // The photo is made the current character first, so removing it must fall back to the orb.
        Avatars.setCharacter(context, "photo")
        Avatars.removePhoto(context)
        assertNull(Avatars.photo)
        assertEquals("orb", Avatars.character)
        assertEquals("orb", context.getSharedPreferences("avatars", Context.MODE_PRIVATE).getString("character", null))
    }
}
