/*
 * Acts as a four-argument callback whose two captured values change meaning with the index. Index
 * 0 treats them as a controller and an action for a navigation screen; any other index treats them
 * as a list and a string for a live list item.
 */
package com.example.myapplication.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.myapplication.feature.live.liveListItem

/** Closures over two captured values; [index] selects a navigation screen or a live list item. */
internal class AppNavLambda35(
    private val index: Int, private val p: Any, private val q: Any,
) : Function4<Any?, Any?, Any?, Any?, Any> {
    /**
     * Captures and arguments stay untyped until this point and are cast here, so a wrong type
     * throws ClassCastException at invocation rather than at construction.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p1: Any?, p2: Any?,
        p3: Any?, p4: Any?,
    ): Any = when (index) {
        0 -> navScreenWithAction(
            p as NavHostController, q as Function0<Any?>, p1 as AnimatedContentScope,
            p2 as NavBackStackEntry, p3 as Composer, p4 as Int,
        )
        else -> liveListItem(
            p as List<*>, q as String, p1 as LazyItemScope, p2 as Int,
            p3 as Composer, p4 as Int,
        )
    }
}
