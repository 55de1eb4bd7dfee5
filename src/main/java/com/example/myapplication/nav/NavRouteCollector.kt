/*
 * Turns each emitted route name into single-top navigation. Canvas, podcast and video open their
 * own destinations; every other string opens interpreter.
 */
package com.example.myapplication.nav

import androidx.navigation.NavHostController
import kotlinx.coroutines.flow.FlowCollector

internal class NavRouteCollector(private val nav: NavHostController) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        when (value) {
            "canvas", "podcast", "video" -> nav.navigate(value) {
                launchSingleTop =
                    true
            }
            else -> nav.navigate("interpreter") { launchSingleTop = true }
        }
    }
}
