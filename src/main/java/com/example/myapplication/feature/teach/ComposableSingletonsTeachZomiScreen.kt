/*
 * Holds reusable composable content lambdas, each rendering one fixed label passed through tr. The
 * RowScope receivers let them serve as row content slots, such as button bodies.
 */
package com.example.myapplication.feature.teach

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.tr

internal object ComposableSingletonsTeachZomiScreen {
    /**
     * The muted colour from ZolaiColors sets this label apart from the default-coloured labels
     * beside it.
     */
    internal val `lambda$-1601402198`: @Composable RowScope.() -> Unit = {
        Text(text = tr("Stop sharing recordings"), color = ZolaiColors.textMuted)
    }

    internal val `lambda$2062746850`: @Composable RowScope.() -> Unit = {
        Text(text = tr("Try again"))
    }

    /**
     * Only this lambda has no RowScope receiver, so it fits slots that take plain composable
     * content.
     */
    internal val `lambda$303830239`: @Composable () -> Unit = {
        Text(text = tr("Correct the spelling, then read it"))
    }

    internal val `lambda$305439672`: @Composable RowScope.() -> Unit = {
        Text(text = tr("Cancel"))
    }

    internal val `lambda$1899039137`: @Composable RowScope.() -> Unit = {
        Text(text = tr("Save"))
    }
}
