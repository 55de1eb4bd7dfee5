/*
 * Holds the profile settings screen's button labels as RowScope composable lambdas, each created
 * once so every read yields the same instance and the content parameter stays unchanged between
 * recompositions.
 */
package com.example.myapplication.ui.screens.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ProfileSettingScreenSingletons {
    val dismissLabel: @Composable RowScope.() -> Unit = {
        Text("Dismiss")
    }

    val choosePhotoLabel: @Composable RowScope.() -> Unit = {
        Text("Choose photo")
    }

    val removeLabel: @Composable RowScope.() -> Unit = {
        Text("Remove")
    }

    val saveProfileLabel: @Composable RowScope.() -> Unit = {
        Text("Save profile")
    }
}
