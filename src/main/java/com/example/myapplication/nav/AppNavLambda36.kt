/*
 * Acts as a navigation-destination callback for chat screens. It forwards the captured controller,
 * chat view model and callback, together with each call's scope, entry, composer and Int, to one
 * of two screen functions.
 */
package com.example.myapplication.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.myapplication.feature.chat.ChatViewModel

/** Chat navigation screen closures; the constructor's argument order selects the screen. */
internal class AppNavLambda36 private constructor(
    private val index: Int,
    private val controller: NavHostController, private val chat: ChatViewModel,
    private val callback: Function1<Any?, Any?>,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Any> {

    /**
     * Passing the controller first stores index 0, which invokes navScreenChat.
     */
    constructor(
        controller: NavHostController, chat: ChatViewModel, callback: Function1<Any?, Any?>,
    ) : this(0, controller, chat, callback)

    /**
     * Passing the chat view model first stores index 1, which invokes navScreens. Both
     * constructors fill the same fields, so swapping the first two arguments at a call site
     * switches the screen.
     */
    constructor(
        chat: ChatViewModel, controller: NavHostController, callback: Function1<Any?, Any?>,
    ) : this(1, controller, chat, callback)

    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer, bits: Int,
    ): Any = when (index) {
        0 -> navScreenChat(
            controller,
            chat,
            callback,
            scope, entry, composer, bits,
        )
        else -> navScreens(
            controller, chat, callback,
            scope, entry, composer, bits,
        )
    }
}
