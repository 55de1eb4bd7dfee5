/*
 * Implements a four-argument destination-content function selected by switching_field. Each of its
 * seven branches hands the captured NavHostController and ChatViewModel to a chat destination, so
 * every destination built from one instance shares the same view model object.
 */
package com.example.myapplication.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.myapplication.feature.chat.ChatViewModel

// Shared destination content for routes that capture the nav controller and the chat view model.
class AppNavKtExternalSyntheticLambda33(
    val navController: NavHostController,
    val chatViewModel: ChatViewModel,
    val switching_field: Int
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * Arguments arrive as Any? and are cast to AnimatedContentScope, NavBackStackEntry, Composer
     * and Int; a caller passing other types fails at the cast before any destination runs.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?, o3: Any?): Any? {
        // Indices 0 to 5 are matched explicitly, and everything else, negatives included, falls
        // through to seventhChatDestination, so an out-of-range index renders that screen rather
        // than failing.
        when (switching_field) {
            0 -> return firstChatDestination(navController, chatViewModel, o as AnimatedContentScope, o1 as NavBackStackEntry, o2 as Composer, o3 as Int)
            1 -> return secondChatDestination(navController, chatViewModel, o as AnimatedContentScope, o1 as NavBackStackEntry, o2 as Composer, o3 as Int)
            2 -> return thirdChatDestination(navController, chatViewModel, o as AnimatedContentScope, o1 as NavBackStackEntry, o2 as Composer, o3 as Int)
            3 -> return fourthChatDestination(navController, chatViewModel, o as AnimatedContentScope, o1 as NavBackStackEntry, o2 as Composer, o3 as Int)
            4 -> return fifthChatDestination(navController, chatViewModel, o as AnimatedContentScope, o1 as NavBackStackEntry, o2 as Composer, o3 as Int)
            5 -> return sixthChatDestination(navController, chatViewModel, o as AnimatedContentScope, o1 as NavBackStackEntry, o2 as Composer, o3 as Int)
            else -> return seventhChatDestination(navController, chatViewModel, o as AnimatedContentScope, o1 as NavBackStackEntry, o2 as Composer, o3 as Int)
        }
    }
}
