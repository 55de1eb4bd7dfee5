/*
 * Passes a route string and the captured controller to navRouteFirst when the index is 0, and to
 * navRouteSecond for any other index.
 */
package com.example.myapplication.nav

import androidx.navigation.NavHostController

/** Route handlers over the controller; [index] selects the handler. */
internal class AppNavLambda82(
    private val controller: NavHostController, private val index: Int,
) : Function1<String, Any> {
    override operator fun invoke(p0: String): Any = when (index) {
        0 -> navRouteFirst(controller, p0)
        else -> navRouteSecond(controller, p0)
    }
}
