/*
 * Keeps reusable composable lambdas as fields of one object so screens share the same instances:
 * two tinted icons, a full-width pill and several text labels. The labels other than the code text
 * pass through tr before display.
 */
package com.example.myapplication.feature.plus

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import com.example.myapplication.brand.tr
import com.example.myapplication.feature.plus.season.Xmas

internal object ComposableSingletons {
    internal val backIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "Back",
            tint = Xmas.goldSolid
        )
    }
    internal val closeIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = "Close",
            tint = Color.White
        )
    }
    /**
     * The unnamed Boolean gates clicks: when false the pill still renders but tapping it does
     * nothing.
     */
    internal val choicePill: @Composable (
        label: String,
        Boolean,
        onClick: () -> Unit
    ) -> Unit = { label, enabled, onClick ->
        Pill(
            label,
            Modifier.fillMaxWidth(),
            // Clicks only pass through while enabled.
            remember(enabled, onClick) {
                // Because remember is keyed on both enabled and onClick, this wrapper is rebuilt
                // whenever either changes, so it never acts on a stale flag or callback.
                fun() {
                    if (enabled) onClick()
                }
            },
        )
    }
    /**
     * Shown exactly as written, without tr.
     */
    internal val codeText: @Composable () -> Unit = {
        Text(
            text = "ABC2DEF"
        )
    }
    internal val gmailLabel: @Composable () -> Unit = {
        Text(
            text = tr("Gmail address")
        )
    }
    internal val extraCreditsLabel: @Composable () -> Unit = {
        Text(
            text = tr("Extra credits (top-up), optional")
        )
    }
    internal val noteLabel: @Composable () -> Unit = {
        Text(
            text = tr("Note (e.g. TNG ref)")
        )
    }
}
