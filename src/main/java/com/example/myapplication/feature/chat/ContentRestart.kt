/*
 * Holds the arguments of one composable call so it can be invoked again with a fresh Composer and
 * Int, routing to the message, avatar settings or podcast screen function by kind.
 */
package com.example.myapplication.feature.chat

import androidx.compose.runtime.Composer

import com.example.myapplication.data.db.Message
import com.example.myapplication.feature.avatar.avatarSettingsRestart
import com.example.myapplication.feature.studio.podcastScreenRestart

// Recomposition entry for a composable; kind selects the message, avatar settings or podcast screen content.
class ContentRestart(subject: Any?, flag: Boolean, handler: Any?, changed: Int, kind: Int) : (Any?, Any?) -> Any? {
    val kind: Int = kind
    /**
     * subject and handler are untyped because their types depend on kind: Message and
     * MessageCallbacks for 0, and a String and a Function0 for any other value.
     */
    val subject: Any? = subject
    val flag: Boolean = flag
    val handler: Any? = handler
    val changed: Int = changed

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The casts follow kind, so a String subject paired with kind 0 throws ClassCastException.
        // changed is passed through unchanged next to the new p2.
        return when (kind) {
            0 -> messageContentRestart(subject as Message, flag, handler as MessageCallbacks, changed, p1 as Composer, p2 as Int)
            1 -> avatarSettingsRestart(subject as String, flag, handler as Function0<*>, changed, p1 as Composer, p2 as Int)
            else -> podcastScreenRestart(subject as String, flag, handler as Function0<*>, changed, p1 as Composer, p2 as Int)
        }
    }
}
