/*
 * Builds the app's two-destination navigation graph, "home" and "live", around one ChatViewModel
 * that both screens and every effect here share. Keyed effects react to state: a route change
 * clears focus, a share is consumed, the server is refreshed while started, the demo runs and tour
 * mode opens Live. Saveable flags stop the demo and tour from repeating after recreation. The
 * graph is rendered under a density whose font scale includes the user's text scale.
 */
package com.example.myapplication.nav

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.Density
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.example.myapplication.feature.chat.ChatViewModel
import com.example.myapplication.feature.demo.DemoRequest
import com.example.myapplication.feature.share.SharedContent
import com.example.myapplication.feature.studio.Studio

/**
 * Root navigation graph.
 */
@Composable
fun AppNav(
    demo: DemoRequest,
    openUrl: (String) -> Unit,
    onSignOut: () -> Unit,
    shared: SharedContent? = null,
    onSharedTaken: () -> Unit = {},
) {
    val nav = rememberNavController()
    val keyboard = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    // Defensive: any time the top route changes, clear focus + dismiss the IME so a
    // keyboard from the previous screen can't bleed into the next one.
    val entry by nav.currentBackStackEntryFlow.collectAsState(initial = null)
    val currentRoute = entry?.destination?.route
    LaunchedEffect(currentRoute) {
        focusManager.clearFocus()
        keyboard?.hide()
    }

    // A share arrives once — step back if we're not on Home, hand it to the Chat view-model
    // and tell the activity it's been taken.
    val activity = LocalContext.current as ComponentActivity
    // Scoping to the activity rather than a nav entry gives Home, Live and these effects the same
    // instance.
    val vm: ChatViewModel = hiltViewModel(activity)
    val settings by vm.settings.collectAsState()
    LaunchedEffect(shared) {
        if (shared == null) return@LaunchedEffect
        // While entry is still null nothing is popped; otherwise one pop is enough, because only
        // Live can sit above Home.
        if (entry != null && entry?.destination?.route != "home") nav.popBackStack()
        vm.receiveShared(shared)
        onSharedTaken()
    }

    // Runs while the lifecycle is started, and restarts whenever the server URL changes.
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // The key change cancels and restarts the block; repeatOnLifecycle also reruns refreshServer
    // each time the lifecycle returns to STARTED.
    LaunchedEffect(settings.serverUrl, lifecycle) {
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            vm.refreshServer()
        }
    }

    val busy by vm.busy.collectAsState()
    val messagesForTour by vm.messages.collectAsState()
    var demoHandled by rememberSaveable { mutableStateOf(false) }
    var tourOpened by rememberSaveable { mutableStateOf(false) }
    var demoStarted by rememberSaveable { mutableStateOf(false) }
    // demoStarted is saved, so a recreated activity or a new demo value never reruns the demo,
    // while demoHandled is still set.
    LaunchedEffect(demo) {
        if (!demoStarted) {
            demoStarted = true
            vm.runDemo(demo)
        }
        demoHandled = true
    }
    // In tour mode, open Live exactly once, after the demo is handled, the model is idle
    // and the conversation holds at least two messages.
    LaunchedEffect(busy, messagesForTour.size) {
        if (
            demo.tour &&
            demoHandled &&
            !tourOpened &&
            !busy &&
            messagesForTour.size >= 2
        ) {
            tourOpened = true
            nav.navigate("live")
        }
    }

    // Requests to open Studio bring the graph back to Home, which hosts it.
    LaunchedEffect(Unit) {
        // Non-inclusive pop keeps Home and drops Live; if Home is already on top nothing changes.
        Studio.open.collect { nav.popBackStack("home", inclusive = false) }
    }

    // Keyed remember keeps one lambda across recompositions; opening a conversation from Live also
    // returns to Home.
    val openConversation: (Long) -> Unit = remember(nav, vm) {
        { id ->
            vm.openConversation(id)
            nav.popBackStack("home", inclusive = false)
        }
    }

    // Apply the user's text scale on top of the system font scale.
    val density = LocalDensity.current
    // The two scales multiply: a system font scale of 1.2 with a text scale of 1.5 gives 1.8, and
    // the screen density is kept unchanged.
    CompositionLocalProvider(
        LocalDensity provides Density(density.density, settings.textScale * density.fontScale),
    ) {
        NavHost(nav, startDestination = "home") {
            composable("home") {
                HomeScreen(nav, vm, settings, demo, openUrl, openConversation, onSignOut)
            }
            composable("live") {
                LiveScreen(vm, onClose = { nav.popBackStack() })
            }
        }
    }
}
