/*
 * Supplies the notification settings screen's dismiss label as one shared composable lambda with a
 * RowScope receiver.
 */
package com.example.myapplication.ui.screens.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object NotificationSettingScreenSingletons {
    val dismissLabel: @Composable RowScope.() -> Unit = {
        Text("Dismiss")
    }
}
