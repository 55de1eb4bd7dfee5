/*
 * Implements a four-argument content function that routes either to a demo chat destination or to
 * an auth-mode content block, chosen by switching_field. The view model is captured as a plain
 * ViewModel and narrowed in each branch, so the creator must pair each index with the matching
 * subtype.
 */
package com.example.myapplication.nav

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.lifecycle.ViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.myapplication.auth.AuthMode
import com.example.myapplication.auth.AuthViewModel
import com.example.myapplication.feature.chat.ChatViewModel
import com.example.myapplication.feature.demo.DemoRequest
import com.example.myapplication.ui.screens.authModeContent

// Shared content lambda capturing a view model, two values and a state; switching_field selects the body.
class AppNavKtExternalSyntheticLambda32(
    val viewModel: ViewModel,
    val firstCapture: Any?,
    val secondCapture: Any?,
    val state: State<*>,
    val switching_field: Int
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?, o2: Any?, o3: Any?): Any? {
        // Branch 0 needs a ChatViewModel, a DemoRequest and a NavHostController. Any other value
        // takes the auth branch, which needs an AuthViewModel, a Context and a Function0, and
        // casts the second call argument to AuthMode instead of a back stack entry.
        when (switching_field) {
            0 -> return demoChatDestination(viewModel as ChatViewModel, firstCapture as DemoRequest, secondCapture as NavHostController, state, o as AnimatedContentScope, o1 as NavBackStackEntry, o2 as Composer, o3 as Int)
            else -> return authModeContent(viewModel as AuthViewModel, firstCapture as Context, secondCapture as Function0<*>, state, o as AnimatedContentScope, o1 as AuthMode, o2 as Composer, o3 as Int)
        }
    }
}
