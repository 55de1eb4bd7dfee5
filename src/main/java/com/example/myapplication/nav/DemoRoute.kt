/*
 * Decides whether a demo request moves the navigation controller or starts a chat. Two
 * caller-owned states carry over between calls: the last launch stamp acted on and whether the
 * request was already handled.
 */
package com.example.myapplication.nav

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.example.myapplication.feature.chat.ChatViewModel
import com.example.myapplication.feature.demo.DemoRequest

/** Interpret a demo request. A new nonzero launch stamp (outside the tour) navigates to the demo's
 *  route as a single top entry, or pops back to Home when there is no route. Otherwise the request is handled
 *  only once: the tour starts a new chat with a sample prompt, and a screen request opens its route. */
internal fun demoRoute(
    demo: DemoRequest,
    controller: NavHostController,
    chat: ChatViewModel,
    lastOpened: MutableState<Long>,
    handled: MutableState<Boolean>,
) {
    // A stamp equal to lastOpened skips this branch. For example, stamp 5 after 5 falls through,
    // while stamp 5 after 3 navigates.
    if (demo.at != 0L && demo.at != lastOpened.value && !demo.tour) {
        lastOpened.value = demo.at
        // Setting handled here stops the one-shot path below from also acting on the same request
        // later.
        handled.value = true
        val route = demo.route()
        if (route != null) controller.navigate(route) { launchSingleTop = true } else controller.popBackStack(Routes.HOME, inclusive = false)
        return
    }
    if (handled.value) return
    handled.value = true
    if (demo.tour) {
        chat.newChat()
        chat.send("What are three fun things to do in Seattle this weekend? Keep it short.")
        return
    }
    // A non-tour request without a screen is still marked handled, but nothing navigates.
    if (demo.screen == null) return
    val route = demo.route() ?: return
    controller.navigate(route)
}
