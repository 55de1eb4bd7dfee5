/*
 * Builds the parts of a bottom sheet's top bar: drag handles and a close icon. Each handle is a
 * Surface that paints a rounded, colored shape around a Box that only fixes the size at 36 by 4
 * dp. The Box's size is what gives the Surface its dimensions. A second handle pair repeats the
 * first exactly.
 */
package com.example.myapplication.ui.auth

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// Inner bar of the sheet's drag handle.
@Suppress("unused")
private val dragHandleBar: @Composable () -> Unit = {
    Box(Modifier.size(36.dp, 4.dp))
}

/**
 * The padding goes through the Surface's own modifier, so it sits outside the painted bar. That
 * adds 10 dp above it and 4 dp below it.
 */
@Suppress("unused")
private val dragHandle: @Composable () -> Unit = {
    Surface(
        modifier = Modifier.padding(top = 10.dp, bottom = 4.dp),
        shape = RoundedCornerShape(2.dp),
        color = Color(0xFFE5E7EB),
        content = dragHandleBar,
    )
}

/**
 * "Close modal" is the text screen readers announce for this icon.
 */
@Suppress("unused")
private val closeModalIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.Close, "Close modal", tint = Color(0xFF6B7280))
}

/**
 * Its dimensions match dragHandleBar, so the two handles only look the same while both sizes stay
 * in step.
 */
@Suppress("unused")
private val secondaryDragHandleBar: @Composable () -> Unit = {
    Box(Modifier.size(36.dp, 4.dp))
}

/**
 * The padding, corner radius and color repeat dragHandle's values, so edits must go to both.
 */
@Suppress("unused")
private val secondaryDragHandle: @Composable () -> Unit = {
    Surface(
        modifier = Modifier.padding(top = 10.dp, bottom = 4.dp),
        shape = RoundedCornerShape(2.dp),
        color = Color(0xFFE5E7EB),
        content = secondaryDragHandleBar,
    )
}
