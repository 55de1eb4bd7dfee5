/*
 * Route bodies of the nav graph whose screens are not written yet (CanvasScreen, VideoScreen,
 * MusicScreen, GemStoreScreen, TeamsScreen). The other bodies of this piece stand in AppNav.kt;
 * each of these moves there, with its composable(...) registration, when its screen lands.
 */
package com.example.myapplication.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.myapplication.feature.chat.ChatViewModel
import com.example.myapplication.feature.platform.GemStoreScreen
import com.example.myapplication.feature.platform.TeamsScreen
import com.example.myapplication.feature.studio.CanvasScreen
import com.example.myapplication.feature.studio.MusicScreen
import com.example.myapplication.feature.studio.VideoScreen

private fun NavHostController.popBack() = popBackStack()

@Composable
private fun AnimatedContentScope.CanvasRoute(nav: NavHostController, it: NavBackStackEntry) {
    CanvasScreen(onBack = nav::popBack)
}

@Composable
private fun AnimatedContentScope.VideoRoute(nav: NavHostController, it: NavBackStackEntry) {
    VideoScreen(onBack = nav::popBack)
}

@Composable
private fun AnimatedContentScope.MusicRoute(nav: NavHostController, it: NavBackStackEntry) {
    MusicScreen(onBack = nav::popBack)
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
