/*
 * Holds no-op composable lambdas for top bar slots that need content but should draw nothing.
 */
package com.example.myapplication.feature.shell

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/** Empty slot contents used by the top bar. */
object ComposableSingletonsTopBarKt {

    internal val emptyContent: @Composable () -> Unit = {
    }

    /**
     * Ignores the lambda it is given, so that content is never drawn.
     */
    internal val emptyMenuGroup: @Composable ColumnScope.(() -> Unit) -> Unit = {
    }

    internal val emptyPlaceholder: @Composable () -> Unit = {
    }
}
