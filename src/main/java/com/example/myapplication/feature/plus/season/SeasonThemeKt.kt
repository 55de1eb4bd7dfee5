/*
 * Exposes the seasonal theme to Compose. rememberSeason combines the config flow with a clock that
 * is sampled again every 30 seconds. It returns the theme only while that theme's window contains
 * the sampled time. LocalSeason lets a caller hand that result down the tree, and
 * rememberReduceMotion reads the system animator scale.
 */
package com.example.myapplication.feature.plus.season

import android.provider.Settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext

import kotlinx.coroutines.delay

/**
 * The active season, or null for the normal theme.
 */
val LocalSeason: ProvidableCompositionLocal<SeasonTheme?> = staticCompositionLocalOf<SeasonTheme?> { null }

/**
 * The system-wide "reduce motion" signal: true when animations are turned off.
 */
@Composable
fun rememberReduceMotion(): Boolean {
    val context = LocalContext.current
    // With no keys, remember reads the setting once per call site, so a change made while it stays
    // composed is not seen. A failed read yields false.
    return remember {
        runCatching {
            // "Remove animations" sets the animator duration scale to 0.
            Settings.Global.getFloat(
                context.contentResolver,
                Settings.Global.ANIMATOR_DURATION_SCALE,
                1f,
            ) == 0f
        }.getOrDefault(false)
    }
}

/**
 * The active season, or null out of season. Kicks the one-time
 * SDK start and re-samples the clock every 30s so a window opening or closing
 * mid-session takes hold without waiting for a relaunch.
 */
@Composable
fun rememberSeason(): SeasonTheme? {
    LaunchedEffect(Unit) { SeasonConfig.start() }
    val theme by SeasonConfig.theme.collectAsState()
    val now = remember { mutableLongStateOf(System.currentTimeMillis()) }
    // Keyed on theme, so a new theme restarts the loop, a null theme ends it, and leaving
    // composition cancels it.
    LaunchedEffect(theme) {
        // Only tick while a theme is configured.
        while (theme != null) {
            now.longValue = System.currentTimeMillis()
            delay(30_000)
        }
    }
    // activeAt is checked against the last sample, so a window opening or closing takes effect up
    // to 30 seconds late.
    return theme?.takeIf { it.activeAt(now.longValue) }
}
