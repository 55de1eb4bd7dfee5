/*
 * Builds the app's single navigation graph. Routes holds the route templates and the builders that
 * fill them, and AppNav registers one destination per route on the NavHostController the caller
 * supplies. Screens get only callbacks: each one pushes a route made by Routes, pops the back
 * stack, or first acts on the one ChatViewModel that every destination shares. Two MutableState
 * holders owned by the caller carry a pending question and a pending translation into the chat
 * screen, which clears each after use. Templates with {id} or {day} must match the builders'
 * output for navigation to resolve.
 */
package com.example.myapplication.nav

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.example.myapplication.feature.chat.ChatScreen
import com.example.myapplication.feature.chat.ChatViewModel
import com.example.myapplication.feature.discover.DiscoverScreen
import com.example.myapplication.feature.health.AppHealthScreen
import com.example.myapplication.feature.legacy.BibleLessonScreen
import com.example.myapplication.feature.legacy.TedimBible
import com.example.myapplication.feature.library.LibraryScreen
import com.example.myapplication.feature.more.AboutScreen
import com.example.myapplication.feature.more.HelpScreen
import com.example.myapplication.feature.more.PrivacyScreen
import com.example.myapplication.feature.more.TeachZomiScreen
import com.example.myapplication.feature.plus.PlusScreen
import com.example.myapplication.feature.projects.ProjectDetailScreen
import com.example.myapplication.feature.projects.ProjectEditScreen
import com.example.myapplication.feature.projects.ProjectsScreen
import com.example.myapplication.feature.settings.SettingsScreen

/**
 * Route names and builders for the app's navigation graph.
 * The chat itself is the start destination.
 */
object Routes {
    const val CHAT = "chat"
    const val LIBRARY = "library"
    const val PROJECTS = "projects"
    /**
     * The {id} slot is filled by project() below, and the matching destination repeats this
     * template as a literal string, so the two must change together.
     */
    const val PROJECT = "project/{id}"
    const val PROJECT_EDIT = "project-edit/{id}"
    const val SETTINGS = "settings"
    const val DISCOVER = "discover"
    const val HEALTH = "health"
    const val BIBLE = "bible"
    /**
     * Filled by bibleLesson(). The destination declares day as IntType, so this segment must
     * always be an integer and never text.
     */
    const val BIBLE_LESSON = "bible-lesson/{day}"
    const val BIBLE_PROFILE = "bible-profile"
    const val BIBLE_SEARCH = "bible-search"
    const val ABOUT = "about"
    const val PRIVACY = "privacy"
    const val HELP = "help"
    const val TEACH_ZOMI = "teach-zomi"
    const val PLUS = "plus"

    // Route builders.
    fun conversation(conversationId: String) = "chat?c=$conversationId"
    fun project(projectId: String) = "project/$projectId"

    /** Route to one scripture day; null maps to -1 (no day). */
    fun bibleLesson(day: Int?) = "bible-lesson/${day ?: -1}"

    /**
     * A null id becomes the literal segment "new". For example, projectEdit(null) gives
     * "project-edit/new", so the edit screen then receives projectId "new", not null.
     */
    fun projectEdit(projectId: String?) =
        "project-edit/${projectId ?: "new"}"
}

/**
 * Chat is the start destination. The chat destination reads pendingQuestion and pendingTranslation
 * by value on each composition, so setting either from outside recomposes the chat with the new
 * value.
 */
@Composable
fun AppNav(
    navController: NavHostController,
    chatViewModel: ChatViewModel,
    pendingQuestion: MutableState<String?>,
    pendingTranslation: MutableState<String?>,
    onOpenDrawer: () -> Unit,
    onOpenLink: (String) -> Unit,
) {
    NavHost(
        navController = navController,
        startDestination = Routes.CHAT,
    ) {
        // The consumed callbacks reset the shared holders to null, so the same question or
        // translation is not handed to the chat again on a later composition.
        composable(Routes.CHAT) {
            ChatScreen(
                viewModel = chatViewModel,
                onOpenDrawer = onOpenDrawer,
                onOpenLink = onOpenLink,
                onOpenBible = { navController.navigate(Routes.BIBLE) },
                pendingQuestion = pendingQuestion.value,
                onPendingConsumed = { pendingQuestion.value = null },
                pendingTranslation = pendingTranslation.value,
                onPendingTranslationConsumed = { pendingTranslation.value = null },
            )
        }
        composable(Routes.LIBRARY) {
            // openChat runs before the pop, so the shared view model already holds the chosen chat
            // and message when the previous destination shows again.
            LibraryScreen(
                onBack = { navController.popBackStack() },
                onOpenChat = { chatId, messageId ->
                    chatViewModel.openChat(chatId, messageId)
                    navController.popBackStack()
                },
            )
        }
        composable(Routes.PROJECTS) {
            ProjectsScreen(
                onBack = { navController.popBackStack() },
                onNew = { navController.navigate(Routes.projectEdit(null)) },
                onOpenProject = { projectId ->
                    navController.navigate(Routes.project(projectId))
                },
            )
        }
        // Uses the same template as Routes.PROJECT. The id is required here; it is read as
        // nullable only because a Bundle lookup can return null.
        composable(
            route = "project/{id}",
            arguments = listOf(navArgument("id") { type = NavType.StringType })
        ) { entry ->
            val projectId: String? = entry.arguments?.getString("id")
            // onEdit passes the id through projectEdit, which turns a null id into "new" rather
            // than failing.
            ProjectDetailScreen(
                projectId = projectId,
                onBack = { navController.popBackStack() },
                onEdit = { projectId.let { navController.navigate(Routes.projectEdit(it)) }},
                onStartChat = {
                    chatViewModel.newChat(project = projectId)
                    navController.popBackStack(Routes.CHAT, inclusive = false)
                }
            )
        }
        // Same template as Routes.PROJECT_EDIT. The argument is declared nullable with a null
        // default, but projectEdit always writes a segment, so this screen receives either a real
        // id or "new".
        composable(
            route = "project-edit/{id}",
            arguments = listOf(navArgument("id") { type = NavType.StringType; nullable = true; defaultValue = null })
        ) { entry ->
            val projectId: String? = entry.arguments?.getString("id")
            ProjectEditScreen(
            projectId = projectId,
            onBack = { navController.popBackStack() },
            onSaved = { savedId ->
                navController.navigate(Routes.project(savedId)) {
                    // popUpTo(PROJECTS) without inclusive drops every entry above the projects
                    // list, this edit screen included, before the saved project is pushed. For
                    // example, projects → edit → save leaves projects → project/savedId, so Back
                    // from the detail returns to the list.
                    popUpTo(Routes.PROJECTS)
                }
            },
        )
        }
        composable(
            route = "project-chat/{projectId}/{conversationId}",
            arguments = listOf(
                navArgument("projectId") { type = NavType.StringType },
                navArgument("conversationId") {
                    type = NavType.StringType
                    nullable = true
                }
            )
        ) {
        }
        // Settings is the hub for the informational screens. Each callback pushes a new entry, so
        // Back from any of them returns here.
        composable(Routes.SETTINGS) {
            SettingsScreen(
                onBack = { navController.popBackStack() },
                onOpenDrawer = onOpenDrawer,
                onOpenAbout = { navController.navigate(Routes.ABOUT) },
                onOpenPrivacy = { navController.navigate(Routes.PRIVACY) },
                onOpenHelp = { navController.navigate(Routes.HELP) },
                onOpenTeachZomi = { navController.navigate(Routes.TEACH_ZOMI) },
                onOpenBible = { navController.navigate(Routes.BIBLE) },
                onOpenPlus = { navController.navigate(Routes.PLUS) },
                onOpenHealth = { navController.navigate(Routes.HEALTH) },
            )
        }
       // The order inside onAskZomi matters: newChat runs first so that send goes to a fresh
       // conversation rather than the one left open, and only then does the pop reveal the chat.
       composable(Routes.DISCOVER) {
            DiscoverScreen(
                onBack = { navController.popBackStack() },
                onAskZomi = { query ->
                    // Ask in a fresh chat, then return to it.
                    chatViewModel.newChat()
                    chatViewModel.send(query)
                    navController.popBackStack()
                },
                onOpenLink = onOpenLink,
            )
        }
        composable(Routes.HEALTH) {
            AppHealthScreen(
                onBack = { navController.popBackStack() },
                onOpenLink = onOpenLink,
                onOpenDrawer = onOpenDrawer,
            )
        }
        // Uses the same ask flow as the Bible lesson. onOpenPlus pushes Plus on top of this screen, so
        // Back returns to the Bible screen.
        composable(Routes.BIBLE) {
            TedimBible(
                onBack = { navController.popBackStack() },
                onAsk = { question ->
                    // Ask in a fresh chat, then return to it.
                    chatViewModel.newChat()
                    chatViewModel.send(question)
                    navController.popBackStack(Routes.CHAT, inclusive = false)
                },
                onOpenPlus = { navController.navigate(Routes.PLUS) },
            )
        }
        composable(Routes.PLUS) {
            PlusScreen(onBack = { navController.popBackStack() })
        }
        // About can push Privacy on top of itself, giving two entries that Back pops one at a
        // time.
        composable(Routes.ABOUT) {
            AboutScreen(
                onBack = { navController.popBackStack() },
                onOpenLink = onOpenLink,
                onOpenPrivacy = { navController.navigate(Routes.PRIVACY) },
            )
        }
        composable(Routes.PRIVACY) {
            PrivacyScreen(
                onBack = { navController.popBackStack() },
                onOpenLink = onOpenLink,
            )
        }
        // popBackStack to CHAT with inclusive false removes every entry above the chat start
        // destination in one step, however deep Help was reached; for example, settings → help →
        // start chat lands on chat.
        composable(Routes.HELP) {
            HelpScreen(
                onBack = { navController.popBackStack() },
                onStartChat = {
                    navController.popBackStack(Routes.CHAT, inclusive = false)
                },
            )
        }
        composable(Routes.TEACH_ZOMI) {
            TeachZomiScreen(
                onBack = { navController.popBackStack() },
                onOpenLink = onOpenLink,
                onStartChat = {
                    navController.popBackStack(Routes.CHAT, inclusive = false)
                },
            )
        }
        // The full Bible lesson, optionally focused on one day (argument -1 = none).
        composable(
            route = Routes.BIBLE_LESSON,
            arguments = listOf(navArgument("day") { type = NavType.IntType }),
        ) { entry ->
            val day = (entry.arguments?.getInt("day") ?: -1).takeIf { it > 0 }
            // The day becomes initialDay only when it is positive. "bible-lesson/-1", which is
            // what bibleLesson(null) builds, and "bible-lesson/0" both give null, while
            // "bible-lesson/7" gives 7. onAsk pops straight to chat rather than one step, because
            // the lesson may sit several entries deep.
            BibleLessonScreen(
                initialDay = day,
                onBack = { navController.popBackStack() },
                onAsk = { question ->
                    // Ask opens a fresh chat.
                    chatViewModel.newChat()
                    chatViewModel.send(question)
                    navController.popBackStack(Routes.CHAT, inclusive = false)
                },
                onOpenPlus = { navController.navigate(Routes.PLUS) },
                onStartLesson = {
                    navController.navigate(Routes.bibleLesson(null)) {
                        // onStartLesson pushes "bible-lesson/-1". When BIBLE_PROFILE is on the
                        // back stack, it and every entry above it are removed first, because
                        // inclusive is true.
                        popUpTo(Routes.BIBLE_PROFILE) { inclusive = true }
                    }
                },
            )
        }
    }
}
