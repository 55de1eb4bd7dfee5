/*
 * Forwards a navigation-destination call to one of fourteen screen functions, chosen by the index
 * fixed at construction. It passes the captured controller and the scope, back-stack entry,
 * composer and Int that each call supplies.
 */
package com.example.myapplication.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/** Navigation screen closures over the controller; [index] selects the screen. */
internal class AppNavLambda34(
    private val controller: NavHostController, private val index: Int,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Any> {
    /**
     * Any index outside 0 to 12, negatives included, falls through to navScreen13. The result is
     * whatever the chosen screen function returns.
     */
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer, bits: Int,
    ): Any = when (index) {
        0 -> navScreen0(controller, scope, entry, composer, bits)
        1 -> navScreen1(controller, scope, entry, composer, bits)
        2 -> navScreen2(controller, scope, entry, composer, bits)
        3 -> navScreen3(controller, scope, entry, composer, bits)
        4 -> navScreen4(controller, scope, entry, composer, bits)
        5 -> navScreen5(controller, scope, entry, composer, bits)
        6 -> navScreen6(controller, scope, entry, composer, bits)
        7 -> navScreen7(controller, scope, entry, composer, bits)
        8 -> navScreen8(controller, scope, entry, composer, bits)
        9 -> navScreen9(controller, scope, entry, composer, bits)
        10 -> navScreen10(controller, scope, entry, composer, bits)
        11 -> navScreen11(controller, scope, entry, composer, bits)
        12 -> navScreen12(controller, scope, entry, composer, bits)
        else -> navScreen13(controller, scope, entry, composer, bits)
    }
}
