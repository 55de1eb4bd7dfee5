/*
 * Builds the app's navigation shell: a Scaffold whose bottom bar lists every NavTab entry, and a
 * NavHost that maps string routes to screens, starting at "home". The current back stack entry,
 * observed from the controller, decides three things: whether the bottom bar is shown, which tab
 * is highlighted, and whether the Home wake listener is active. One ChatViewModel is passed into
 * many routes. A few routes get their own Hilt view models instead. An optional DemoRequest is
 * handled once per composition, either by navigating or by passing a screen name into Home.
 */
package com.example.myapplication.nav

import android.content.Context
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.example.myapplication.feature.agent.TasksScreen
import com.example.myapplication.feature.chat.ChatViewModel
import com.example.myapplication.feature.chat.HomeScreen
import com.example.myapplication.feature.composer.languageTag
import com.example.myapplication.feature.demo.DemoRequest
import com.example.myapplication.feature.live.WakeListener
import com.example.myapplication.feature.more.MoreScreen
import com.example.myapplication.feature.offline.OfflineScreen
import com.example.myapplication.feature.platform.McpScreen
import com.example.myapplication.feature.platform.TelegramScreen
import com.example.myapplication.feature.profile.YourAvatarScreen
import com.example.myapplication.feature.teach.TeachZomiScreen

@Composable
fun AppNav(
    model: ChatViewModel,
    demoRequest: DemoRequest? = null,
    onDemoAction: (DemoRequest) -> Unit = {},
    onOpenLink: (String) -> Unit = {},
) {
    val controller = rememberNavController()
    // Recomposes on every navigation. The entry is null before the graph has a destination, so the
    // reads below use safe calls. A null route is not in the full-screen list, so the bar still
    // shows.
    val backStack by controller.currentBackStackEntryAsState()
    // Collected with lifecycle awareness, so settings stop updating while the UI is stopped. Home
    // reads it to set up the wake listener.
    val settings by model.settings.collectAsStateWithLifecycle()
    val ctx = LocalContext.current
    // Surfaces that open in full screen (no bottom nav).
    val full = listOf("chat", VIEW_ID, "hub", "resources", "live")

    // Deep links / demo requests: open the named destination once on creation.
    val demoDone = remember { mutableStateOf(demoRequest == null) }
    // demoDone starts true when there is no request, so this block is skipped entirely. Because
    // the flag is only remembered, it lasts as long as this composition.
    if (!demoDone.value && demoRequest != null) {
        LaunchedEffect(demoRequest) {
            // The screen name is lowercased first, so "Hub" and "hub" both open the hub. Names
            // such as "drawer" fall through here and are handled by Home instead.
            when (demoRequest.screen?.lowercase()) {
                "chat" -> controller.navigate("chat")
                "hub" -> controller.navigate("hub")
                "view" -> controller.navigate(VIEW_ID)
                else -> Unit
            }
            // Set even for unmatched names, so an unknown screen never makes this effect run
            // again.
            demoDone.value = true
        }
    }

    // The bottom bar is hidden only when the current route string is in the full list. Argument
    // routes are compared by their pattern, such as "phoenix/{sessionId}", so those routes keep
    // the bar.
    Scaffold(
        bottomBar = {
            if (backStack?.destination?.route !in full) {
                NavigationBar {
                    // A tab counts as selected when any destination in the current hierarchy has
                    // its route. This keeps a tab lit while a destination nested under it is
                    // shown.
                    NavTab.entries.forEach { tab ->
                        NavigationBarItem(
                            selected = backStack?.destination?.hierarchy
                                ?.any { it.route == tab.route } == true,
                            onClick = {
                                controller.navigate(tab.route) {
                                    // Pops back to the start destination and saves that state
                                    // before switching. Repeated tab taps then replace each other
                                    // instead of stacking, and each tab's own stack can be brought
                                    // back later.
                                    popUpTo(controller.graph.startDestinationId) {
                                        saveState = true
                                    }
                                    // Together with restoreState, tapping the current tab reuses
                                    // the existing entry, and returning to a tab restores its
                                    // saved stack instead of building a fresh one.
                                    launchSingleTop = true
                                    restoreState = true
                                }
                            },
                            icon = { Icon(iconFor(tab), contentDescription = stringResource(labelFor(tab))) },
                            label = { Text(stringResource(labelFor(tab))) },
                        )
                    }
                }
            }
        },
    ) { padding ->
        NavHost(
            navController = controller,
            startDestination = "home",
            modifier = Modifier.padding(padding),
        ) {
            // The route check matters because Home can stay composed during a transition away.
            // Once another destination is current, the listener is disabled even if wake is
            // enabled in settings. Opening "live" uses launchSingleTop, so repeated wake hits do
            // not stack several live screens.
            composable("home") {
                // Hands-free wake, only while Home is visible.
                WakeListener(
                    settings.wakeEnabled && backStack?.destination?.route == "home",
                    settings.wakePhrase,
                    languageTag(settings.language),
                    { controller.navigate("live") { launchSingleTop = true } },
                )
                // The demo screen argument passes only "drawer" or "add". For example, "Drawer"
                // becomes "drawer" and is passed on, while "chat" becomes null because it was
                // already handled by navigation above.
                HomeScreen(
                    model,
                    { controller.navigate("live") { launchSingleTop = true } },
                    { controller.navigate("gems") },
                    { controller.navigate("settings") },
                    onOpenLink,
                    { controller.navigate("bible") },
                    // Only the drawer/add demo screens are opened from Home itself.
                    demoRequest?.screen?.lowercase()?.takeIf { it == "drawer" || it == "add" },
                    { controller.navigate("library") },
                    { controller.navigate("projects") },
                    { controller.navigate("discover") },
                    { controller.navigate(Routes.projectEdit(null)) },
                    { controller.navigate("plus") },
                    onDemoAction,
                )
            }
            composable("gems") { programsRoute(controller) }
            composable("library") { libraryRoute(controller) }
            composable("tasks") { Text("Tasks") }
            composable("live") { liveRoute(controller) }
            // Crossfade in and out.
            composable(
                "plus",
                enterTransition = { fadeIn(animationSpec = tween(180)) },
                exitTransition = { fadeOut(animationSpec = tween(180)) },
                popEnterTransition = { fadeIn(animationSpec = tween(180)) },
                popExitTransition = { fadeOut(animationSpec = tween(180)) },
            ) {
                // Opened with a 180 ms fade on all four transitions. The avatar action uses
                // launchSingleTop, so tapping it twice does not push two avatar screens.
                MoreScreen(
                    { openHub(it) },
                    onOpenLink,
                    { controller.navigate("avatar") { launchSingleTop = true } },
                )
            }
            composable("chat") { chatRoute(model, controller) }
            composable("hub") {
                HubScreen(model = model, onOpenView = { controller.navigate(VIEW_ID) }, onOpenResources = { controller.navigate("resources") })
            }
            composable(VIEW_ID) {
                // hiltViewModel here is scoped to this back stack entry. This screen and the
                // resources screen each get their own HubViewModel instance instead of sharing
                // one.
                val hvm = hiltViewModel<HubViewModel>()
                CodeViewScreen(model = model, onBack = { controller.popBackStack() }, onTellZa = { controller.navigate("chat") }, hubViewModel = hvm)
            }
            // Like the code view, this route has no bottom bar because it is in the full list.
            // Back pops to whichever screen pushed it.
            composable("resources") {
                val hvm = hiltViewModel<HubViewModel>()
                ResourcesScreen(model = model, hubViewModel = hvm, onBack = { controller.popBackStack() })
            }
            composable("teach") { TeachZomiScreen(onBack = { controller.popBackStack() }) }
            composable("projects") { ProjectsScreen(onOpen = { controller.navigate("chat") }) }

            // Settings hub → search / provider / account / customize.
            composable("settings") { SettingsScreen(onNav = { controller.navigate(it) }) }

            // Key & billing.
            composable("providers") {
                ProvidersScreen(onBack = { controller.popBackStack() })
            }
            // Voices.
            composable("voices") {
                VoicesScreen(onBack = { controller.popBackStack() })
            }
            // Language & region.
            composable("language") {
                LanguageScreen(
                    onBack = { controller.popBackStack() },
                    onApply = { ctx.getSystemService(Context::class.java) },
                )
            }
            // Multiple accounts.
            composable("accounts") {
                AccountsScreen(onBack = { controller.popBackStack() })
            }
            // Telegram.
            composable("telegram") {
                TelegramScreen(onBack = { controller.popBackStack() }, onOpenLink)
            }
            composable("avatar") {
                // The pick handler calls newChat before useAvatar and only then pops back. So the
                // draft is handed to the model after the new chat has been started.
                YourAvatarScreen(
                    onBack = { controller.popBackStack() },
                    onPick = { draft ->
                        model.newChat()
                        model.useAvatar(draft)
                        controller.popBackStack()
                    },
                )
            }
            composable("mcp") { McpScreen(onBack = { controller.popBackStack() }) }
            composable("offline") { OfflineScreen(onBack = { controller.popBackStack() }) }
            composable("run-tasks") { TasksScreen(onBack = { controller.popBackStack() }) }

            // Project editor.
            composable(
                PROJECT_EDIT,
                arguments = listOf(navArgument(ARG_PROJECT_ID) { type = NavType.LongType }),
            ) { entry ->
                ProjectEditorScreen(
                    projectId = entry.arguments?.getLong(ARG_PROJECT_ID) ?: 0L,
                    onBack = { controller.popBackStack() },
                    onShare = null,
                )
            }
            // Share-link creation.
            composable(
                "project/{projectId}/share",
                arguments = listOf(navArgument(ARG_PROJECT_ID) { type = NavType.LongType }),
            ) { entry ->
                val shareRoute = { controller.navigate("gems") }
                CreateShareLinkScreen(
                    projectId = entry.arguments?.getLong(ARG_PROJECT_ID) ?: 0L,
                    onBack = { controller.popBackStack() },
                    onCreated = { _ -> controller.popBackStack() },
                    onAuth = shareRoute,
                )
            }

            // Phoenix.
            composable("phoenix") {
                PhoenixScreen(model)
            }

            // Bible.
            composable("bible") {
                BibleScreen(model, onBack = { controller.popBackStack() })
            }

            // Discover.
            composable("discover") {
                // The project is opened on the shared model before navigating to MAIN, so the
                // model already holds it when that screen appears.
                DiscoverScreen(model, onOpenProject = { id ->
                    model.openProject(id); controller.navigate(MAIN)
                }, onBack = { controller.popBackStack() })
            }

            // Project edit mode.
            composable(
                "project-edit/{projectId}",
                arguments = listOf(navArgument(ARG_PROJECT_ID) { type = NavType.LongType }),
            ) {
                ProjectEditScreen(model, onBack = { controller.popBackStack() })
            }

            // Phoenix session detail.
            composable(
                "phoenix/{sessionId}",
                arguments = listOf(navArgument(ARG_SESSION_ID) { type = NavType.StringType }),
            ) { entry ->
                val vm = hiltViewModel<PhoenixSessionViewModel>()
                // A fresh PhoenixSessionViewModel is scoped to this entry. Opening chat navigates
                // to MAIN and then to "chat", so chat sits above MAIN on the stack and back from
                // chat returns there.
                PhoenixSessionScreen(
                    vm = vm,
                    model = model,
                    sessionId = entry.arguments?.getString(ARG_SESSION_ID).orEmpty(),
                    onBack = { controller.popBackStack() },
                    onOpenChat = { controller.navigate(MAIN); controller.navigate("chat") },
                )
            }
        }
    }
}
