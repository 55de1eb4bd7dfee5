/*
 * Keeps the current dark flag and chat tint in snapshot state and exposes colour tokens computed
 * from them. ZolaiTheme sets dark and calls loadTint on every composition; loadTint reads storage
 * once per process, while chooseTint updates both state and storage. Each token getter recomputes
 * the tinted palette on read, so composables that read tokens recompose when either state changes.
 */
package com.example.myapplication.brand

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp

/**
 * Design tokens. Google Sans Flex for UI/body, Instrument Serif reserved for display.
 *
 * [dark] and [tint] are state read by Compose, so flipping them re-renders the tree.
 */
object ZolaiColors {
    /**
     * Fixed gradient stops, independent of dark mode and tint, used only by greetingBrush.
     */
    val GradientBlue = Color(0xFF4285F4)
    val GradientPurple = Color(0xFF9B72CB)
    val GradientPink = Color(0xFFD96570)

    /**
     * With neverEqualPolicy, every write counts as a change, so ZolaiTheme rewriting the same
     * value still invalidates readers; the value stays true until ZolaiTheme first sets it.
     */
    private val darkState = mutableStateOf(true, neverEqualPolicy())
    internal var dark: Boolean
        get() = darkState.value
        set(value) { darkState.value = value }

    /** The chosen Look tint, persisted locally. */
    private val tintState = mutableStateOf(ChatTint.PURPLE, neverEqualPolicy())
    var tint: ChatTint
        get() = tintState.value
        /**
         * The private setter routes changes through loadTint and chooseTint; the tint stays PURPLE
         * until loaded.
         */
        private set(value) { tintState.value = value }

    /**
     * Null until the first loadTint call, so it also marks whether the tint has been loaded.
     */
    private var prefs: SharedPreferences? = null

    fun loadTint(context: Context) {
        // Later calls, including each ZolaiTheme recomposition, neither reread storage nor
        // overwrite a tint set by chooseTint.
        if (prefs != null) return
        prefs = context.getSharedPreferences("look", Context.MODE_PRIVATE)
        // Passes the name stored under "tint", or null when none is saved, to ChatTint.byName.
        tint = ChatTint.byName(prefs?.getString("tint", null))
    }

    fun chooseTint(t: ChatTint) {
        tint = t
        // Before loadTint runs, prefs is null, so the choice changes state but is not saved; apply
        // writes asynchronously.
        prefs?.edit()?.putString("tint", t.name)?.apply()
    }

    // Current palette through active tint. Exposed colours recalculate on recomposition
    // when dark/tint changes.
    private val p: Palette
        get() = tint.apply(if (dark) DarkPalette else LightPalette, dark)

    val background: Color get() = p.background
    val surface: Color get() = p.surface
    val surfaceHigh: Color get() = p.surfaceHigh
    val outline: Color get() = p.outline

    val text: Color get() = p.text
    val textMuted: Color get() = p.textMuted

    val accent: Color get() = p.accent
    val onAccent: Color get() = p.onAccent
    val accentSoft: Color get() = p.accentSoft
    val onAccentSoft: Color get() = p.onAccentSoft
    val danger: Color get() = p.danger
    val scrim: Color get() = p.scrim

    /** Bottom-of-screen soft glow in the palette's glow colour. */
    val bottomGlow: Brush
        get() {
            val g = p.glow
            // Uses a lower alpha in dark mode; the gradient runs from transparent at the top of
            // the brush bounds to the tinted glow at the bottom.
            val a = if (dark) 0.55f else 0.85f
            return Brush.verticalGradient(0f to Color.Transparent, 1f to g.copy(alpha = a))
        }

    val greetingBrush: Brush
        get() = Brush.linearGradient(listOf(GradientBlue, GradientPurple, GradientPink))

    /**
     * Depends only on the dark flag, never on the tint.
     */
    val link: Color get() = if (dark) Color(0xFF8AB4F8) else Color(0xFF1A62E8)

    // The user's own bubble blends surfaceHigh with the chosen accent;
    // purple keeps the plain surfaceHigh.
    val userBubble: Color
        get() = if (tint == ChatTint.PURPLE) {
            p.surfaceHigh
        } else {
            // Moves 16% of the way toward the accent in dark mode and 10% in light mode.
            lerp(p.surfaceHigh, p.accent, if (dark) 0.16f else 0.10f)
        }
}
