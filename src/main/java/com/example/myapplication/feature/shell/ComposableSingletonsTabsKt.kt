/*
 * Provides tab icon lambdas that take their tint as a parameter, so the calling tab chooses the
 * color while this object fixes size and description.
 */
package com.example.myapplication.feature.shell

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Apps
import androidx.compose.material.icons.filled.Home
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Tab icons, drawn in the tint the tab passes in. */
object ComposableSingletonsTabsKt {

    /**
     * With contentDescription null, the icon gives accessibility services no label of its own.
     */
    internal val homeIcon: @Composable (Color) -> Unit = { tint ->
        Icon(Icons.Filled.Home, contentDescription = null, modifier = Modifier.size(24.dp), tint = tint)
    }

    internal val appsIcon: @Composable (Color) -> Unit = { tint ->
        Icon(Icons.Filled.Apps, contentDescription = null, modifier = Modifier.size(24.dp), tint = tint)
    }
}
