/*
 * Holds fixed composable content for the Bible version comparison screen: title and button labels,
 * plus copy and share icons. Each is built once as a value in this object, so every caller reuses
 * the same lambda rather than building a new one. The RowScope values fit slots whose content is
 * laid out in a row, such as button bodies; the values without a receiver fit plain content slots.
 */
package com.example.myapplication.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletonsCompareVersionsScreen {

    internal val `lambda-1`: @Composable RowScope.() -> Unit = {
        Text(text = "Versions")
    }

    internal val `lambda-2`: @Composable RowScope.() -> Unit = {
        Text(text = "Dismiss")
    }

    internal val `lambda-3`: @Composable RowScope.() -> Unit = {
        Text(text = "Retry")
    }

    internal val `lambda-4`: @Composable RowScope.() -> Unit = {
        Text(text = "Done")
    }

    internal val `lambda-5`: @Composable () -> Unit = {
        Text(text = "Bible versions")
    }

    internal val `lambda-6`: @Composable RowScope.() -> Unit = {
        Text("Explain")
    }

    /**
     * The copy and share icons have no visible text, so their content descriptions are what
     * accessibility services read out.
     */
    internal val `lambda-7`: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.ContentCopy,
            contentDescription = "Copy verse"
        )
    }

    internal val `lambda-8`: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Share,
            contentDescription = "Share verse"
        )
    }
}
