/*
 * Turns a captured action and Int into a two-argument function that takes a Composer and an Int,
 * then forwards all four values to one of eight screen functions chosen by classId.
 */
package com.example.myapplication.feature.live

import androidx.compose.runtime.Composer
import com.example.myapplication.feature.auth.WelcomeIntroKt
import com.example.myapplication.feature.avatar.AvatarSettingsKt
import com.example.myapplication.feature.more.AboutScreenKt
import com.example.myapplication.feature.more.MoreScreenKt
import com.example.myapplication.feature.profile.EditProfileKt
import com.example.myapplication.feature.settings.SettingsScreenKt
import com.example.myapplication.feature.teach.TeachZomiScreenKt

internal class LiveScreenLambda1(
    private val action: Function0<Unit>,
    private val value: Int,
    private val classId: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Both casts run before the dispatch, so every branch gets the same Composer and Int;
        // wrong argument types throw ClassCastException whatever classId is.
        val composer = p1 as Composer
        val intValue = p2 as Int
        return when (classId) {
            0 -> LiveScreenKt.liveButton(action, value, composer, intValue)
            1 -> WelcomeIntroKt.welcomeIntro(action, value, composer, intValue)
            2 -> AvatarSettingsKt.avatarSettings(action, value, composer, intValue)
            3 -> AboutScreenKt.aboutScreen(action, value, composer, intValue)
            4 -> MoreScreenKt.moreScreen(action, value, composer, intValue)
            5 -> EditProfileKt.editProfile(action, value, composer, intValue)
            6 -> SettingsScreenKt.settingsScreen(action, value, composer, intValue)
            else -> TeachZomiScreenKt.teachZomiScreen(action, value, composer, intValue)
        }
    }
}
