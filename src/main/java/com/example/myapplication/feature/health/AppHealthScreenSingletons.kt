/*
 * Holds two composable lambdas as top-level values, created once and reused: a title and a muted
 * RowScope button label, both passed through tr.
 */
package com.example.myapplication.feature.health

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.tr

val WhatWentWrongTitle: @Composable () -> Unit = {
    Text(tr("What went wrong?"))
}

val CancelButtonLabel: @Composable RowScope.() -> Unit = {
    Text(tr("Cancel"), color = ZolaiColors.textMuted)
}
