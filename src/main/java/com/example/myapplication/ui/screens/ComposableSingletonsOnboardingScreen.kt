/*
 * Defines onboarding "Back" and "Skip" text lambdas with a RowScope receiver, so they fit button
 * content slots.
 */
package com.example.myapplication.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

val backLabel: @Composable RowScope.() -> Unit = {
    Text("Back")
}

val skipLabel: @Composable RowScope.() -> Unit = {
    Text("Skip")
}
