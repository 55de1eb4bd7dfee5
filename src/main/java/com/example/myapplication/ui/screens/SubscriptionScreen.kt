/*
 * Keeps a menu icon and two labels for a subscription screen as private, reusable composable
 * lambdas; the restore label's RowScope receiver fits Material3 button content slots.
 */
package com.example.myapplication.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

private val openMenuIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.Menu, contentDescription = "Open menu")
}
private val currentLabel: @Composable () -> Unit = { Text("CURRENT") }
private val restorePurchasesLabel: @Composable RowScope.() -> Unit = { Text("Restore purchases") }
