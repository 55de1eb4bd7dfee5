/*
 * Holds the captured arguments of one of four composables and, when invoked with a Composer and an
 * Int, calls the composable picked by tag with them. The first, second and third slots carry
 * different types for each tag, so the casts in invoke only succeed when the object was built with
 * values that match its tag. The called composable's result is returned as Any?.
 */
package com.example.myapplication.feature.auth

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.example.myapplication.data.db.Message
import com.example.myapplication.feature.chat.MessageCallbacks
import com.example.myapplication.feature.chat.messageBubble
import com.example.myapplication.feature.settings.settingsPart
import com.example.myapplication.ui.screens.chat.assistantActions

// Restart lambda shared by several composables; tag selects which one is recomposed.
@Suppress("UNCHECKED_CAST")
class WelcomeIntroLambda0(
    val first: Any?,
    val flag: Boolean,
    val second: Any?,
    val third: Any?,
    val changed: Int,
    val defaults: Int,
    val tag: Int,
) : (Any?, Any?) -> Any? {

    /**
     * Takes second before flag, the order used by the tag 0 and tag 2 targets, and passes them on
     * in the primary constructor's flag-then-second order.
     */
    constructor(
        first: String,
        second: Any?,
        flag: Boolean,
        third: Function<*>,
        changed: Int,
        defaults: Int,
        tag: Int,
    ) : this(first, flag, second, third, changed, defaults, tag)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Any tag other than 0, 1 or 2 falls through to assistantActions.
        return when (tag) {
            0 -> welcomeIntroBody(
                first as String,
                second as () -> Unit,
                flag,
                third as (Composer, Int) -> Unit,
                changed,
                defaults,
                p1 as Composer,
                p2 as Int,
            )
            // Tag 1 and the else branch pass flag before second, while changed and defaults are
            // forwarded untouched in every branch.
            1 -> messageBubble(
                first as Message,
                flag,
                second as MessageCallbacks,
                third as (Any?) -> Unit,
                changed,
                defaults,
                p1 as Composer,
                p2 as Int,
            )
            2 -> settingsPart(
                first as String,
                second as String,
                flag,
                third as (Boolean) -> Unit,
                changed,
                defaults,
                p1 as Composer,
                p2 as Int,
            )
            else -> assistantActions(
                first as String,
                flag,
                second as () -> Unit,
                third as Modifier,
                changed,
                defaults,
                p1 as Composer,
                p2 as Int,
            )
        }
    }
}
