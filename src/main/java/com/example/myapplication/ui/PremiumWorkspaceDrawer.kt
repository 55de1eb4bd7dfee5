/*
 * Shows a navigation drawer beside the main content when the available width is at least 840 dp,
 * and as a modal drawer over it on narrower widths. Both layouts place the same movable content
 * instance, so crossing the width threshold keeps that content's state.
 */
package com.example.myapplication.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DrawerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.movableContentOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun PremiumWorkspaceDrawer(
    drawerState: DrawerState,
    drawerContent: @Composable () -> Unit,
    content: @Composable () -> Unit
) {
    // Lets the movable lambda, which is created only once, always call the latest content passed
    // in.
    val currentContent by rememberUpdatedState(content)
    // Keeps the content's state when switching between the side-by-side and modal layouts.
    val movableContent = remember { movableContentOf { currentContent() } }

    BoxWithConstraints(Modifier.fillMaxSize()) {
        val isExpanded = maxWidth >= 840.dp

        // Re-runs only when the width crosses the threshold; on widening it closes a modal drawer
        // left open, so the drawer is closed if the window narrows again.
        LaunchedEffect(isExpanded) {
            if (isExpanded) drawerState.close()
        }

        if (isExpanded) {
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Box(Modifier.width(285.dp).fillMaxHeight(), contentAlignment = Alignment.TopStart) { drawerContent() }
                VerticalDivider(color = MaterialTheme.colorScheme.outlineVariant)
                // Takes all the width left after the 285 dp drawer panel and the divider.
                Box(Modifier.weight(1f).fillMaxHeight(), contentAlignment = Alignment.TopStart) { movableContent() }
            }
        } else {
            ModalNavigationDrawer(drawerContent = { drawerContent() }, drawerState = drawerState, content = { movableContent() })
        }
    }
}
