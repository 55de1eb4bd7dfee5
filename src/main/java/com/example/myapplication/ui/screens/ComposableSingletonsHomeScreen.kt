/*
 * Holds fixed composable lambdas for the home screen: a menu icon and a profile icon, each with a
 * spoken accessibility label, and a text label for a row slot.
 */
package com.example.myapplication.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

val homeMenuIcon: @Composable () -> Unit = {
    Icon(Icons.Default.Menu, "Open menu")
}

/**
 * The RowScope receiver lets this label be passed to button or row content slots.
 */
val preferencesLabel: @Composable RowScope.() -> Unit = {
    Text("Preferences")
}

val profileIcon: @Composable () -> Unit = {
    Icon(Icons.Default.Person, "Profile")
}
