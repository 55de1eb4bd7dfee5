/*
 * Holds the reader's display settings in Compose snapshot state, so composables that read them
 * recompose when they change, and copies them to and from one private SharedPreferences file. load
 * fills the state once per process and save writes every value back. ink, paper and font are
 * derived on each read from theme and serif.
 */
package com.example.myapplication.feature.bible

import android.content.Context
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.SerifFont

/**
 * User-tunable, reader-wide display preferences (size / line spacing /
 * font / theme / page-mode), persisted to SharedPreferences.
 */
object ReaderPrefs {
    private val sizeState = mutableFloatStateOf(20f)
    var size: Float
        get() = sizeState.floatValue
        set(value) { sizeState.floatValue = value }

    private val spacingState = mutableFloatStateOf(1.7f)
    var spacing: Float
        get() = spacingState.floatValue
        set(value) { spacingState.floatValue = value }

    /**
     * neverEqualPolicy makes every assignment a change, so setting the same value again still
     * recomposes readers.
     */
    private val serifState = mutableStateOf(false, neverEqualPolicy())
    var serif: Boolean
        get() = serifState.value
        set(value) { serifState.value = value }

    private val themeState = mutableStateOf("default", neverEqualPolicy())
    var theme: String
        get() = themeState.value
        set(value) { themeState.value = value }

    /** Paged book vs. classic scrolling. */
    private val pageModeState = mutableStateOf(false, neverEqualPolicy())
    var pageMode: Boolean
        get() = pageModeState.value
        set(value) { pageModeState.value = value }

    private var loaded = false

    fun load(context: Context) {
        // Later calls return at once, so values set in memory are never overwritten by a second
        // load.
        if (loaded) return
        loaded = true
        val p = context.getSharedPreferences("bible_reader", Context.MODE_PRIVATE)
        size = p.getFloat("size", 20f)
        spacing = p.getFloat("spacing", 1.7f)
        serif = p.getBoolean("serif", false)
        // The defaults repeat the initial state values, so a missing key leaves the setting as it
        // started; pageMode is stored under the key page.
        theme = p.getString("theme", "default") ?: "default"
        pageMode = p.getBoolean("page", false)
    }

    fun save(context: Context) {
        // apply commits the edit in memory at once and writes to disk in the background, without
        // returning a result.
        context.getSharedPreferences("bible_reader", Context.MODE_PRIVATE).edit()
            .putFloat("size", size)
            .putFloat("spacing", spacing)
            .putBoolean("serif", serif)
            .putString("theme", theme)
            .putBoolean("page", pageMode)
            .apply()
    }

    /**
     * Any theme other than paper or night, including an unknown stored string, falls back to the
     * brand colors.
     */
    val ink: Color get() = when (theme) {
        "paper" -> Color(0xFF3B3226)
        "night" -> Color(0xFFD9D6CF)
        else -> ZolaiColors.text
    }

    val paper: Color get() = when (theme) {
        "paper" -> Color(0xFFF6EEDC)
        "night" -> Color(0xFF0E0F12)
        else -> ZolaiColors.background
    }

    /** Serif font when enabled, otherwise the default family. */
    val font: FontFamily get() = if (serif) SerifFont else FontFamily.Default
}
