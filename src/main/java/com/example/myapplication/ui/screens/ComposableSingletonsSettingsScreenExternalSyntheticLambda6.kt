/*
 * Routes one three-argument function object to one of eight composable bodies for the settings,
 * social recap and subscription screens. Each instance fixes its branch when it is built. Compose
 * then calls it with a scope, the current Composer and change flags.
 */
package com.example.myapplication.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

// One shared lambda class for several screens; classId selects which lambda body runs.
class ComposableSingletonsSettingsScreenExternalSyntheticLambda6(val classId: Int) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Untyped arguments are cast to the types each body needs. Branch 0 needs a LazyItemScope and
     * all others a RowScope, so a mismatched scope throws ClassCastException.
     */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        when (classId) {
            0 ->
                return ComposableSingletonsSettingsScreen.lazyItemContent(scope as LazyItemScope, composer as Composer, changed as Int)
            1 ->
                return ComposableSingletonsSettingsScreen.firstButtonContent(scope as RowScope, composer as Composer, changed as Int)
            2 ->
                return ComposableSingletonsSettingsScreen.secondButtonContent(scope as RowScope, composer as Composer, changed as Int)
            3 ->
                return ComposableSingletonsSocialRecapScreen.firstButtonContent(scope as RowScope, composer as Composer, changed as Int)
            4 ->
                return ComposableSingletonsSocialRecapScreen.secondButtonContent(scope as RowScope, composer as Composer, changed as Int)
            5 ->
                return ComposableSingletonsSocialRecapScreen.thirdButtonContent(scope as RowScope, composer as Composer, changed as Int)
            // Only ids 0 to 6 match exactly. Any other value, such as 7 or -1, falls to the
            // subscription button content.
            6 ->
                return ComposableSingletonsSocialRecapScreen.fourthButtonContent(scope as RowScope, composer as Composer, changed as Int)
            else ->
                return ComposableSingletonsSubscriptionScreen.buttonContent(scope as RowScope, composer as Composer, changed as Int)
        }
    }
}
