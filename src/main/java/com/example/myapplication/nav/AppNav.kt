/*
 * The app's navigation: one ChatViewModel, scoped to the activity, that Home, Live and the effects
 * here share; effects that react to state (a route change clears focus, a share is handed to the
 * chat, the server is kept warm while started, the demo / deep link / tour runs, Studio opens its
 * surfaces) and the graph of every route of Routes, with push slides between pages and fades for
 * More and Characters. Route bodies bind each screen's callbacks to the controller and, where a
 * chat is involved, the ChatViewModel. The graph is rendered under a density whose font scale
 * includes the user's text scale.
 */
package com.example.myapplication.nav

import androidx.activity.ComponentActivity
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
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
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.example.myapplication.data.AppSettings
import com.example.myapplication.data.db.Gem
import com.example.myapplication.data.db.Message
import com.example.myapplication.feature.agent.KnowledgeScreen
import com.example.myapplication.feature.agent.PluginsScreen
import com.example.myapplication.feature.agent.TasksScreen
import com.example.myapplication.feature.avatar.CharactersScreen
import com.example.myapplication.feature.bible.TedimBibleScreen
import com.example.myapplication.feature.chat.ChatViewModel
import com.example.myapplication.feature.chat.HomeScreen
import com.example.myapplication.feature.composer.languageTag
import com.example.myapplication.feature.demo.DemoRequest
import com.example.myapplication.feature.discover.DiscoverScreen
import com.example.myapplication.feature.gems.GemEditor
import com.example.myapplication.feature.gems.GemsScreen
import com.example.myapplication.feature.health.AppHealthScreen
import com.example.myapplication.feature.library.LibraryScreen
import com.example.myapplication.feature.live.LiveScreen
import com.example.myapplication.feature.live.WakeListener
import com.example.myapplication.feature.more.AboutScreen
import com.example.myapplication.feature.more.HelpScreen
import com.example.myapplication.feature.more.MoreScreen
import com.example.myapplication.feature.more.PrivacyScreen
import com.example.myapplication.feature.offline.OfflineScreen
import com.example.myapplication.feature.platform.ComputerScreen
import com.example.myapplication.feature.platform.GemStoreScreen
import com.example.myapplication.feature.platform.McpScreen
import com.example.myapplication.feature.platform.TeamsScreen
import com.example.myapplication.feature.platform.TelegramScreen
import com.example.myapplication.feature.plus.PlusScreen
import com.example.myapplication.feature.profile.YourAvatarScreen
import com.example.myapplication.feature.projects.ProjectEditScreen
import com.example.myapplication.feature.projects.ProjectScreen
import com.example.myapplication.feature.projects.ProjectsScreen
import com.example.myapplication.feature.settings.SettingsScreen
import com.example.myapplication.feature.share.SharedContent
import com.example.myapplication.feature.shell.Hub
import com.example.myapplication.feature.shell.Hub.*
import com.example.myapplication.feature.studio.CanvasScreen
import com.example.myapplication.feature.studio.InterpreterScreen
import com.example.myapplication.feature.studio.MusicScreen
import com.example.myapplication.feature.studio.PodcastScreen
import com.example.myapplication.feature.studio.Studio
import com.example.myapplication.feature.studio.VideoScreen
import com.example.myapplication.feature.teach.TeachZomiScreen

// Push animation duration, in milliseconds.
private const val PUSH_MS = 320

/**
 * Root navigation graph. [onUrl] opens a link (in-app browser or system), [onSignOut] signs out,
 * and a [shared] content is handed to the chat once, after which [onSharedConsumed] runs.
 */
@Composable
fun AppNav(
    demo: DemoRequest,
    onUrl: (String) -> Unit,
    onSignOut: () -> Unit,
    shared: SharedContent? = null,
    onSharedConsumed: () -> Unit = {},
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

    // A share arrives once — step back to Home, hand it to the Chat view-model
    // and tell the activity it's been taken.
    val activity = LocalContext.current as ComponentActivity
    // Scoping to the activity rather than a nav entry gives Home, Live and these effects the same
    // instance.
    val vm: ChatViewModel = hiltViewModel(activity)
    val settingsState = vm.settings.collectAsState()
    val settings by settingsState
    LaunchedEffect(shared) {
        if (shared == null) return@LaunchedEffect
        // While entry is still null nothing is popped; otherwise everything above Home goes.
        if (entry != null && entry?.destination?.route != Routes.HOME) nav.popBackStack(Routes.HOME, inclusive = false)
        vm.receiveShared(shared)
        onSharedConsumed()
    }

    // Runs while the lifecycle is started, and restarts whenever the server URL changes.
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // The key change cancels and restarts the block; repeatOnLifecycle also restarts the warm-up
    // loop each time the lifecycle returns to STARTED.
    LaunchedEffect(settings.serverUrl, lifecycle) {
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            chatWarmUp(vm)
        }
    }

    val busy by vm.busy.collectAsState()
    val messagesForTour by vm.messages.collectAsState()
    // Saved, so a recreated activity neither repeats a handled demo nor reopens the same deep link.
    val lastOpened = rememberSaveable { mutableStateOf(0L) }
    val demoHandled = rememberSaveable { mutableStateOf(false) }
    var tourOpened by rememberSaveable { mutableStateOf(false) }
    // A new request (a fresh launch or onNewIntent) reruns the routing; demoRoute itself decides
    // what a repeated request still does.
    LaunchedEffect(demo) {
        demoRoute(demo, nav, vm, lastOpened, demoHandled)
    }
    // In tour mode, open Live exactly once, after the demo is handled, the model is idle
    // and the conversation holds at least two messages.
    LaunchedEffect(busy, messagesForTour.size) {
        if (
            demo.tour &&
            demoHandled.value &&
            !tourOpened &&
            !busy &&
            messagesForTour.size >= 2
        ) {
            tourOpened = true
            nav.navigate(Routes.LIVE)
        }
    }

    // Requests to open a Studio surface (canvas, podcast, video; anything else opens the
    // interpreter).
    LaunchedEffect(Unit) {
        Studio.open.collect(NavRouteCollector(nav))
    }

    val onTab: (String) -> Unit = remember(nav, vm) { { tab -> onTabSelected(nav, vm, tab) } }

    // Apply the user's text scale on top of the system font scale.
    val density = LocalDensity.current
    // The two scales multiply: a system font scale of 1.2 with a text scale of 1.5 gives 1.8, and
    // the screen density is kept unchanged.
    CompositionLocalProvider(
        LocalDensity provides Density(density.density, settings.textScale * density.fontScale),
    ) {
        // The four transitions given here apply to every route that sets none of its own.
        NavHost(
            nav,
            startDestination = Routes.HOME,
            enterTransition = ::enterSlideIn,
            exitTransition = ::exitSlideOut,
            popEnterTransition = ::enterSlideInFade,
            popExitTransition = ::exitSlideOutPlain,
        ) {
            appNavRoutes(nav, vm, onUrl, demo, onTab, settingsState, onSignOut)
        }
    }
}

// Registers every app route on the navigation graph.
private fun NavGraphBuilder.appNavRoutes(
    nav: NavHostController,
    vm: ChatViewModel,
    openUrl: (String) -> Unit,
    demo: DemoRequest,
    onTab: (String) -> Unit,
    settings: State<AppSettings>,
    onSignOut: () -> Unit,
) {
    composable(Routes.HOME) {
        // Hands-free wake, only while Home is the current route; launchSingleTop keeps repeated hits to one Live.
        val current by nav.currentBackStackEntryAsState()
        WakeListener(
            settings.value.wakeEnabled && current?.destination?.route == Routes.HOME,
            settings.value.wakePhrase,
            languageTag(settings.value.language),
            { nav.navigate(Routes.LIVE) { launchSingleTop = true } },
        )
        HomeScreen(
            vm = vm,
            onLive = { nav.navigate(Routes.LIVE) { launchSingleTop = true } },
            onGems = { nav.navigate(Routes.GEMS) },
            onSettings = { nav.navigate(Routes.SETTINGS) },
            onOpenUrl = openUrl,
            // The drawer's character row, like the character tab.
            onProfile = { onTab("character") },
            onNewChat = { vm.newChat() },
            onOpenProjects = { nav.navigate(Routes.PROJECTS) },
            onOpenFiles = { nav.navigate(Routes.LIBRARY) },
            onOpenPlan = { nav.navigate(Routes.projectEdit(null)) }, // "New project" of the move-to-project sheet
            onOpenDictation = { nav.navigate(Routes.PLUS) },
            onOpenSide = onTab,
        )
    }
    // more and characters fade; every other page slides.
    composable(
        Routes.MORE,
        enterTransition = ::enterFade,
        exitTransition = ::exitFade,
        popEnterTransition = ::enterFade,
        popExitTransition = ::exitFade,
    ) {
        MoreScreen(
            onOpen = { openHub(vm, nav, it) },
            onTab = onTab,
            onAvatar = { nav.navigate(Routes.AVATAR) { launchSingleTop = true } },
        )
    }
    charactersRoute(nav, onTab)
    liveRoute(vm, demo, settings, nav)
    gemsRoute(vm, nav)
    // The id is a query parameter, so "gem" (a new gem) and "gem?id=7" both land here.
    composable(Routes.GEM_EDIT, arguments = listOf(navArgument("id") { stringArgument(this) })) { entry ->
        GemEditor(entry.arguments?.getString("id"), onBack = nav::popBack)
    }
    composable(Routes.SETTINGS) {
        SettingsScreen(
            onBack = nav::popBack,
            onSignOut = onSignOut,
            onAbout = { nav.navigate(Routes.ABOUT) },
            onPrivacy = { nav.navigate(Routes.PRIVACY) },
            onHelp = { nav.navigate(Routes.HELP) },
            onTeach = { nav.navigate(Routes.TEACH) },
            onBible = { nav.navigate(Routes.BIBLE) },
            onPlans = { nav.navigate(Routes.PLUS) },
            onAppHealth = { nav.navigate(Routes.HEALTH) },
        )
    }
    composable(Routes.DISCOVER) {
        DiscoverScreen(onBack = nav::popBack, onAsk = { vm.newChat(); vm.send(it); nav.backToChat() }, openUrl = openUrl,
            onStudyBack = { nav.navigate(Routes.PLUS) })
    }
    composable(Routes.HEALTH) { AppHealthScreen(onBack = nav::popBack, openUrl = openUrl, onSignOut = onSignOut) }
    composable(Routes.BIBLE) {
        TedimBibleScreen(onBack = nav::popBack, onAsk = { vm.newChat(); vm.send(it); nav.backToChat() }, onDismiss = { nav.navigate(Routes.PLUS) })
    }
    composable(Routes.ABOUT) {
        AboutScreen(onBack = nav::popBack, openUrl = openUrl, onPrivacy = { nav.navigate(Routes.PRIVACY) })
    }
    composable(Routes.PRIVACY) { PrivacyScreen(onBack = nav::popBack, openUrl = openUrl) }
    composable(Routes.LIBRARY) {
        LibraryScreen(onBack = nav::popBack, onOpenChat = { chatId, messageId -> vm.openChat(chatId, messageId); nav.backToChat() })
    }
    composable(Routes.PROJECTS) {
        ProjectsScreen(
            onBack = nav::popBack,
            onNew = { nav.navigate(Routes.projectEdit(null)) },
            onOpen = { nav.navigate(Routes.project(it)) },
        )
    }
    composable(Routes.PROJECT_EDIT, arguments = listOf(navArgument("id") { stringArgument(this) })) { entry ->
        val id = entry.arguments?.getString("id")
        ProjectEditScreen(projectId = id, onBack = nav::popBack, onSaved = { nav.popBackAndOpenProject(id, it) })
    }
    composable(Routes.PROJECT, arguments = listOf(navArgument("id") { stringType() })) { entry -> ProjectRoute(nav, vm, entry) }
    composable(Routes.PLUS) { PlusRoute(nav, openUrl, it) }
    composable(Routes.HELP) { HelpRoute(nav, openUrl, it) }
    composable(Routes.INTERPRETER) { InterpreterRoute(nav, it) }
    composable(Routes.PODCAST) { PodcastRoute(nav, it) }
    composable(Routes.CANVAS) { CanvasRoute(nav, it) }
    composable(Routes.VIDEO) { VideoRoute(nav, it) }
    composable(Routes.KNOWLEDGE) { KnowledgeRoute(nav, it) }
    composable(Routes.MUSIC) { MusicRoute(nav, it) }
    composable(Routes.PLUGINS) { PluginsRoute(nav, openUrl, it) }
    composable(Routes.STORE) { GemStoreRoute(nav, vm, it) }
    composable(Routes.TEAMS) { TeamsRoute(nav, it) }
    composable(Routes.COMPUTER) { ComputerRoute(nav, vm, it) }
    composable(Routes.TELEGRAM) { TelegramScreen(onBack = nav::popBack, openUrl = openUrl) }
    composable(Routes.AVATAR) {
        YourAvatarScreen(onBack = nav::popBack, onUse = { vm.useAvatar(it); nav.backToChat() })
    }
    composable(Routes.MCP) { McpScreen(onBack = nav::popBack) }
    composable(Routes.OFFLINE) { OfflineScreen(onBack = nav::popBack) }
    composable(Routes.TASKS) { TasksScreen(onBack = nav::popBack) }
    composable(Routes.TEACH) { TeachZomiScreen(onBack = nav::popBack) }
}

private fun NavHostController.popBack() {
    popBackStack()
}

/** Leaves the page for Home, where the chat just started or opened is shown. */
private fun NavHostController.backToChat() {
    popBackStack(Routes.HOME, inclusive = false)
}

// After saving a project, a newly created one (no existing id) is opened.
private fun NavHostController.popBackAndOpenProject(existingId: String?, saved: String) {
    // The editor is popped before navigating, so the new project sits where the editor was; for
    // example, stack [A, edit] becomes [A] and then [A, project/saved].
    popBackStack()
    // With a non-null existingId only the pop happens, and no new route is pushed.
    if (existingId == null) navigate(Routes.project(saved))
}

/**
 * Sets a nav argument's type to NavType.StringType.
 */
private fun NavArgumentBuilder.stringType() {
    type = NavType.StringType
}

/**
 * If the arguments bundle or its "id" key is missing, this returns an empty string, never null.
 */
private fun NavBackStackEntry.projectId(): String = arguments?.getString("id") ?: ""

@Composable
private fun AnimatedContentScope.ProjectRoute(nav: NavHostController, vm: ChatViewModel, entry: NavBackStackEntry) {
    // The id is read once and captured by onEdit, so the edit route receives the same id the
    // screen shows.
    val id = entry.projectId()
    // Both chat callbacks change the view model before popping; onNewChat passes the callback's
    // value as the project.
    ProjectScreen(
        projectId = id,
        onBack = nav::popBack,
        onEdit = { nav.navigate(Routes.projectEdit(id)) },
        onChat = { vm.openChat(it); nav.backToChat() },
        onNewChat = { vm.newChat(project = it); nav.backToChat() },
    )
}

@Composable
private fun AnimatedContentScope.PlusRoute(nav: NavHostController, onSelect: (String) -> Unit, it: NavBackStackEntry) {
    PlusScreen(onClose = nav::popBack, openUrl = onSelect)
}

@Composable
private fun AnimatedContentScope.HelpRoute(nav: NavHostController, onSelect: (String) -> Unit, it: NavBackStackEntry) {
    // "teach-zomi" is a literal route string and must match a destination registered in the graph.
    HelpScreen(onBack = nav::popBack, openUrl = onSelect, onZomiLanguage = { nav.navigate("teach-zomi") })
}

/**
 * This route and the plain ones below wire only a back handler, which pops a single entry.
 */
@Composable
private fun AnimatedContentScope.InterpreterRoute(nav: NavHostController, it: NavBackStackEntry) {
    InterpreterScreen(onBack = nav::popBack)
}

@Composable
private fun AnimatedContentScope.PodcastRoute(nav: NavHostController, it: NavBackStackEntry) {
    PodcastScreen(onBack = nav::popBack)
}

@Composable
private fun AnimatedContentScope.CanvasRoute(nav: NavHostController, it: NavBackStackEntry) {
    CanvasScreen(onBack = nav::popBack)
}

@Composable
private fun AnimatedContentScope.VideoRoute(nav: NavHostController, it: NavBackStackEntry) {
    VideoScreen(onBack = nav::popBack)
}

@Composable
private fun AnimatedContentScope.KnowledgeRoute(nav: NavHostController, it: NavBackStackEntry) {
    KnowledgeScreen(onBack = nav::popBack)
}

@Composable
private fun AnimatedContentScope.MusicRoute(nav: NavHostController, it: NavBackStackEntry) {
    MusicScreen(onBack = nav::popBack)
}

@Composable
private fun AnimatedContentScope.PluginsRoute(nav: NavHostController, onSelect: (String) -> Unit, it: NavBackStackEntry) {
    PluginsScreen(onBack = nav::popBack, openUrl = onSelect)
}

@Composable
private fun AnimatedContentScope.GemStoreRoute(nav: NavHostController, vm: ChatViewModel, it: NavBackStackEntry) {
    // The selected item's id becomes the gemId of a new chat, and then the store is popped.
    GemStoreScreen(onBack = nav::popBack, onNewChat = { vm.newChat(gemId = it.id); nav.popBack() })
}

@Composable
private fun AnimatedContentScope.TeamsRoute(nav: NavHostController, it: NavBackStackEntry) {
    TeamsScreen(onBack = nav::popBack)
}

@Composable
private fun AnimatedContentScope.ComputerRoute(nav: NavHostController, vm: ChatViewModel, it: NavBackStackEntry) {
    // The calls run in order: newChat, then send with the callback's value, then one pop.
    ComputerScreen(onBack = nav::popBack, onUse = { vm.newChat(); vm.send(it); nav.popBack() })
}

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
    slideInHorizontally(tween(PUSH_MS)) { it }

/**
 * The outgoing page drifts a quarter width left while fading, so on a 1080 px screen it moves 270
 * px. The incoming page in enterSlideIn starts a full width to the right.
 */
private fun exitSlideOut(scope: AnimatedContentTransitionScope<*>): ExitTransition =
    slideOutHorizontally(tween(PUSH_MS)) { -it / 4 } + fadeOut(tween(PUSH_MS))

/**
 * Used for returning pages: the page slides from a quarter width left back to zero while fading
 * in.
 */
private fun enterSlideInFade(scope: AnimatedContentTransitionScope<*>): EnterTransition =
    slideInHorizontally(tween(PUSH_MS)) { -it / 4 } + fadeIn(tween(PUSH_MS))

/**
 * The page being removed slides a full width off to the right.
 */
private fun exitSlideOutPlain(scope: AnimatedContentTransitionScope<*>): ExitTransition =
    slideOutHorizontally(tween(PUSH_MS)) { it }

private fun NavGraphBuilder.charactersRoute(navController: NavHostController, onOpenDrawer: (String) -> Unit) {
    // launchSingleTop keeps repeated taps from stacking more than one live entry on top.
    composable(
        Routes.CHARACTERS,
        enterTransition = ::enterFadeAgain,
        exitTransition = ::exitFadeAgain,
        popEnterTransition = ::enterFadeAgain,
        popExitTransition = ::exitFadeAgain,
    ) { entry ->
        val nav = remember(navController) { { navController.navigate("live") { launchSingleTop = true } } }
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
        val suggested = if (request.tour) DemoRequest.TOUR_LIVE else null
        // A non-null title opens that chat in the view model before popping back. A null title
        // only pops.
        val openChat = remember(chatViewModel, navController) {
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
        val back = remember(navController) { { navController.popBackStack(); Unit } }
        // Picking a gem starts a new chat with the gem's id, then returns to the previous screen.
        val chosen = remember(chatViewModel, navController) {
            { gem: Gem -> chatViewModel.newChat(gem.id); navController.popBackStack(); Unit }
        }
        // The id may be null and is handed unchanged to Routes.gemEdit to build the route.
        val edit = remember(navController) { { id: String? -> navController.navigate(Routes.gemEdit(id)) } }
        val store = remember(navController) { { navController.navigate("store") } }
        GemsScreen(back, chosen, edit, store)
    }
}

/**
 * "home" pops one entry. "more" and "character" go to "more" and "characters". Any other id is
 * looked up with Hub.byId, and an id that matches no hub is ignored.
 */
internal fun onTabSelected(navController: NavHostController, chatViewModel: ChatViewModel, tab: String) {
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

internal fun openHub(chatViewModel: ChatViewModel, navController: NavHostController, hub: Hub) {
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
