/*
 * Acts as a four-argument callback that casts its three captures and the incoming arguments to the
 * types its target expects. Index 0 targets a navigation screen that takes a controller and two
 * callbacks. Any other index targets the auth bottom sheet, which takes a view model, a context
 * and a state.
 */
package com.example.myapplication.nav

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.myapplication.auth.AuthMode
import com.example.myapplication.auth.AuthViewModel
import com.example.myapplication.ui.auth.authBottomSheet

/** Closures over three captured values; [index] selects a navigation screen or the auth sheet content. */
internal class AppNavLambda37(
    private val p: Any, private val q: Any, private val r: Any, private val index: Int,
) : Function4<Any?, Any?, Any?, Any?, Any> {
    /**
     * For the auth sheet the second argument must be an AuthMode rather than a back-stack entry.
     * Any mismatch throws ClassCastException here.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(
        p1: Any?, p2: Any?,
        p3: Any?, p4: Any?,
    ): Any = when (index) {
        0 -> navScreenWithCallbacks(
            p as NavHostController, q as Function1<Any?, Any?>, r as Function0<Any?>,
            p1 as AnimatedContentScope, p2 as NavBackStackEntry, p3 as Composer, p4 as Int,
        )
        else -> authBottomSheet(
            p as AuthViewModel, q as Context, r as State<*>,
            p1 as AnimatedContentScope, p2 as AuthMode, p3 as Composer, p4 as Int,
        )
    }
}
