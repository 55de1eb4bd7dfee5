/*
 * Builds a collector that writes each received viewport height into the shared int state.
 */
package com.example.myapplication.ui.screens

import androidx.compose.runtime.MutableIntState

import kotlinx.coroutines.flow.FlowCollector

internal fun ViewportHeightCollector(
    viewportHeight: MutableIntState
) = FlowCollector<Int> { newHeight ->
    viewportHeight.intValue = newHeight
}
