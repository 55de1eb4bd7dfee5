/*
 * Each route composable here renders one feature screen and binds its callbacks to the shared
 * NavHostController and, where a chat is involved, the ChatViewModel. Back actions always pop one
 * entry from the controller's back stack. Handlers that start or open a chat update the view model
 * first and pop afterwards, so the view model changes before the route leaves the stack. The
 * project route reads its id from the back-stack entry's arguments and passes it to both the
 * screen and its edit route.
 */
package com.example.myapplication.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import com.example.myapplication.feature.agent.KnowledgeScreen
import com.example.myapplication.feature.agent.PluginsScreen
import com.example.myapplication.feature.chat.ChatViewModel
import com.example.myapplication.feature.more.HelpScreen
import com.example.myapplication.feature.platform.ComputerScreen
import com.example.myapplication.feature.platform.GemStoreScreen
import com.example.myapplication.feature.platform.TeamsScreen
import com.example.myapplication.feature.plus.PlusScreen
import com.example.myapplication.feature.projects.ProjectScreen
import com.example.myapplication.feature.studio.CanvasScreen
import com.example.myapplication.feature.studio.InterpreterScreen
import com.example.myapplication.feature.studio.MusicScreen
import com.example.myapplication.feature.studio.PodcastScreen
import com.example.myapplication.feature.studio.VideoScreen

// Route contents and their back-stack and chat handlers for the app's nav graph.
// Uses these members, declared elsewhere:
//   object Routes {
//       fun project(id: String): String
//       fun projectEdit(id: String): String
//   }

private fun NavHostController.popBack() = popBackStack()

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
    // value as projectId.
    ProjectScreen(
        projectId = id,
        onBack = nav::popBack,
        onEdit = { nav.navigate(Routes.projectEdit(id)) },
        onOpenChat = { vm.openChat(it.id); nav.popBackStack() },
        onNewChat = { vm.newChat(projectId = it); nav.popBackStack() },
    )
}

@Composable
private fun AnimatedContentScope.PlusRoute(nav: NavHostController, onSelect: (Any) -> Unit, it: NavBackStackEntry) {
    PlusScreen(onBack = nav::popBack, onSelect = onSelect)
}

@Composable
private fun AnimatedContentScope.HelpRoute(nav: NavHostController, onSelect: (Any) -> Unit, it: NavBackStackEntry) {
    // "teach-zomi" is a literal route string and must match a destination registered in the graph.
    HelpScreen(onBack = nav::popBack, onSelect = onSelect, onTeachZomi = { nav.navigate("teach-zomi") })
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
private fun AnimatedContentScope.PluginsRoute(nav: NavHostController, onSelect: (Any) -> Unit, it: NavBackStackEntry) {
    PluginsScreen(onBack = nav::popBack, onSelect = onSelect)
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
    ComputerScreen(onBack = nav::popBack, onSendToChat = { vm.newChat(); vm.send(it); nav.popBack() })
}
