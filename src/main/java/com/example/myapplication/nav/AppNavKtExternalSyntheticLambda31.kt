/*
 * Implements a four-argument destination-content function whose body is chosen by switching_field.
 * Each of the seven branches passes the captured NavHostController and callback to its own
 * destination function, together with the animated scope, back stack entry, Composer and Int
 * received at call time.
 */
package com.example.myapplication.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

// Shared destination content for routes that capture the nav controller and a callback.
class AppNavKtExternalSyntheticLambda31(
    val navController: NavHostController,
    val callback: Function1<*, *>,
    val switching_field: Int
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * The final Int is forwarded unchanged to the destination, and the casts fail if the host
     * calls this with arguments of other types.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?, o3: Any?): Any? {
        // Values 0 to 5 pick a branch explicitly; every other value, negatives included, runs
        // seventhCallbackDestination.
        when (switching_field) {
            0 -> return firstCallbackDestination(navController, callback, o as AnimatedContentScope, o1 as NavBackStackEntry, o2 as Composer, o3 as Int)
            1 -> return secondCallbackDestination(navController, callback, o as AnimatedContentScope, o1 as NavBackStackEntry, o2 as Composer, o3 as Int)
            2 -> return thirdCallbackDestination(navController, callback, o as AnimatedContentScope, o1 as NavBackStackEntry, o2 as Composer, o3 as Int)
            3 -> return fourthCallbackDestination(navController, callback, o as AnimatedContentScope, o1 as NavBackStackEntry, o2 as Composer, o3 as Int)
            4 -> return fifthCallbackDestination(navController, callback, o as AnimatedContentScope, o1 as NavBackStackEntry, o2 as Composer, o3 as Int)
            5 -> return sixthCallbackDestination(navController, callback, o as AnimatedContentScope, o1 as NavBackStackEntry, o2 as Composer, o3 as Int)
            else -> return seventhCallbackDestination(navController, callback, o as AnimatedContentScope, o1 as NavBackStackEntry, o2 as Composer, o3 as Int)
        }
    }
}
