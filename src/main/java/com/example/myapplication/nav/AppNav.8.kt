/*
 * Builds parts of a Compose navigation graph: transition functions, the characters, live and gems
 * destinations, and routing from tab ids and Hub values to route strings. Each destination
 * remembers its callbacks, keyed on navController and chatViewModel, so its screen gets the same
 * lambdas across recompositions. A tab selection goes through onTabSelected, which either pops
 * back, navigates with popUpToHome, or resolves a Hub and passes it to openHub. The research and
 * agent hubs start a new chat on the view model and pop back. Every other hub maps to a route
 * string and is navigated with launchSingleTop.
 */
package com.example.myapplication.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import com.example.myapplication.data.AppSettings
import com.example.myapplication.data.db.Gem
import com.example.myapplication.data.db.Message
import com.example.myapplication.feature.avatar.CharactersScreen
import com.example.myapplication.feature.chat.ChatViewModel
import com.example.myapplication.feature.demo.DemoRequest
import com.example.myapplication.feature.gems.GemsScreen
import com.example.myapplication.feature.live.LiveScreen
import com.example.myapplication.feature.shell.Hub
import com.example.myapplication.feature.shell.Hub.*
import com.example.myapplication.feature.studio.Studio

// Helpers for the navigation graph: screen transitions, route content and
// hub routing.

/* Short crossfade transitions (180 ms, alpha only). */
private fun enterFade(scope: AnimatedContentTransitionScope<*>): EnterTransition =
    fadeIn(tween(180))

private fun exitFade(@Suppress("UNUSED_PARAMETER") scope: AnimatedContentTransitionScope<*>): ExitTransition =
    fadeOut(tween(180))

/**
 * Same 180 ms alpha fade as enterFade and exitFade, with the scope ignored.
 */
private fun enterFadeAgain(@Suppress("UNUSED_PARAMETER") scope: AnimatedContentTransitionScope<*>): EnterTransition =
    fadeIn(tween(180))

private fun exitFadeAgain(@Suppress("UNUSED_PARAMETER") scope: AnimatedContentTransitionScope<*>): ExitTransition =
    fadeOut(tween(180))

// Optional string argument that defaults to null.
private fun stringArgument(navArgument: NavArgumentBuilder) {
    navArgument.type = NavType.StringType
    // Making the argument nullable lets it accept the null default set next.
    navArgument.nullable = true
    // With a default in place, a route may leave this argument out, and it then reads as null.
    navArgument.defaultValue = null
}

/* ── Screen transitions ──────────────────────────────────────────────────
   Horizontal slides (320 ms) for push navigation, some combined with a fade. */
private fun enterSlideIn(scope: AnimatedContentTransitionScope<*>): EnterTransition =
    slideInHorizontally(tween(320)) { it }

/**
 * The outgoing page drifts a quarter width left while fading, so on a 1080 px screen it moves 270
 * px. The incoming page in enterSlideIn starts a full width to the right.
 */
private fun exitSlideOut(scope: AnimatedContentTransitionScope<*>): ExitTransition =
    slideOutHorizontally(tween(320)) { -it / 4 } + fadeOut(tween(320))

/**
 * Used for returning pages: the page slides from a quarter width left back to zero while fading
 * in.
 */
private fun enterSlideInFade(scope: AnimatedContentTransitionScope<*>): EnterTransition =
    slideInHorizontally(tween(320)) { -it / 4 } + fadeIn(tween(320))

/**
 * The page being removed slides a full width off to the right.
 */
private fun exitSlideOutPlain(scope: AnimatedContentTransitionScope<*>): ExitTransition =
    slideOutHorizontally(tween(320)) { it }

private fun NavGraphBuilder.charactersRoute(navController: NavHostController, onOpenDrawer: (String) -> Unit) {
    // launchSingleTop keeps repeated taps from stacking more than one live entry on top.
    composable("characters") { entry ->
        val nav = androidx.compose.runtime.remember(navController) { { navController.navigate("live") { launchSingleTop = true } } }
        CharactersScreen(nav, onOpenDrawer)
    }
}

private fun NavGraphBuilder.liveRoute(chatViewModel: ChatViewModel, request: DemoRequest, appState: State<AppSettings>, navController: NavHostController) {
    composable("live") { entry ->
        val chat = chatViewModel.chatId.value
        val gem = chatViewModel.gemId.value
        // Reading the State's value inside the composable subscribes this destination, so it
        // recomposes when the settings change.
        val settings = settingsOf(appState)
        // A suggested prompt is passed only during a demo tour; otherwise it is null.
        val suggested = if (request.tour) "Add a calendar event called Coffee with Sam tomorrow at 10 am." else null
        // A non-null title opens that chat in the view model before popping back. A null title
        // only pops.
        val openChat = androidx.compose.runtime.remember(chatViewModel, navController) {
            { title: String? -> if (title != null) chatViewModel.openChat(title); navController.popBackStack(); Unit }
        }
        LiveScreen(
            chat, gem, settings,
            suggested, openChat,
        )
    }
}

private fun NavGraphBuilder.gemsRoute(chatViewModel: ChatViewModel, navController: NavHostController) {
    composable("gems") { entry ->
        val back = androidx.compose.runtime.remember(navController) { { navController.popBackStack(); Unit } }
        // Picking a gem starts a new chat with the gem's id, then returns to the previous screen.
        val chosen = androidx.compose.runtime.remember(chatViewModel, navController) {
            { gem: Gem -> chatViewModel.newChat(gem.id); navController.popBackStack(); Unit }
        }
        // The id may be null and is handed unchanged to Routes.gemEdit to build the route.
        val edit = androidx.compose.runtime.remember(navController) { { id: String? -> navController.navigate(Routes.gemEdit(id)) } }
        val store = androidx.compose.runtime.remember(navController) { { navController.navigate("store") } }
        GemsScreen(back, chosen, edit, store)
    }
}

/**
 * "home" pops one entry. "more" and "character" go to "more" and "characters". Any other id is
 * looked up with Hub.byId, and an id that matches no hub is ignored.
 */
private fun onTabSelected(navController: NavHostController, chatViewModel: ChatViewModel, tab: String) {
    when (tab) {
        "home" -> { navController.popBackStack() }
        "more", "character" -> navController.navigate(if (tab == "more") "more" else "characters") { popUpToHome() }
        else -> {
            val hub = Hub.byId(tab)
            if (hub != null) openHub(chatViewModel, navController, hub)
        }
    }
}

private fun NavOptionsBuilder.popUpToHome() {
    // Entries above "home" are removed and "home" itself stays, since popUpTo is not inclusive.
    // saveState false discards the removed entries' state.
    popUpTo("home") { saveState = false }
    launchSingleTop = true
}

private fun settingsOf(state: State<AppSettings>): AppSettings {
    return state.value
}

private fun isFlagSet(state: State<Boolean>): Boolean {
    return state.value
}

private fun messagesOf(state: State<List<Message>>): List<Message> {
    return state.value
}

private fun openHub(chatViewModel: ChatViewModel, navController: NavHostController, hub: Hub) {
    when (hub) {
        RESEARCH -> {
            // A fresh chat is created before research mode starts, so research does not run in the
            // current conversation.
            chatViewModel.newChat()
            chatViewModel.startResearch()
            navController.popBackStack()
        }
        AGENT -> {
            chatViewModel.newChat()
            chatViewModel.startAgent()
            navController.popBackStack()
        }
        else -> {
            val route = when (hub) {
                // The outer branches already handle these two hubs. Listing them here keeps this
                // when exhaustive over Hub so it can yield a value.
                RESEARCH, AGENT -> "home"
                TEACH -> "teach-zomi"
                BIBLE -> "bible"
                PLANS -> "plus"
                HELP -> "help"
                COMPUTER -> "computer"
                OFFLINE -> "offline"
                TEAMS -> "teams"
                STORE -> "store"
                TELEGRAM -> "telegram"
                MCP -> "mcp"
                VIDEO -> "video"
                MUSIC -> "music"
                PODCAST -> "podcast"
                INTERPRETER -> "interpreter"
                CANVAS -> "canvas"
                PROJECTS -> "projects"
                KNOWLEDGE -> "knowledge"
                DISCOVER -> "discover"
                // Some route names differ from their hub: SCHEDULED opens "tasks" and CUSTOMIZE
                // opens "settings".
                SCHEDULED -> "tasks"
                PLUGINS -> "plugins"
                LIBRARY -> "library"
                CUSTOMIZE -> "settings"
                GEMS -> "gems"
            }
            // Opening the canvas starts from an empty document.
            when (hub) {
                CANVAS -> {
                    Studio.canvasText = ""
                    Studio.canvasMessage = null
                }
                else -> Unit
            }
            // The navigation runs after the canvas reset, so the canvas destination composes with
            // the cleared Studio fields. launchSingleTop reuses the top entry if it already has
            // this route.
            navController.navigate(route) { launchSingleTop = true }
        }
    }
}
