/*
 * Turns a launch Intent into a small value saying where the app should open, then maps the
 * requested screen name to a navigation route. Callers build it with from and read route(). An
 * unknown or missing screen gives a null route. The tour flag and the timestamp are set apart from
 * the screen and from each other.
 */
package com.example.myapplication.feature.demo

import android.content.Intent
import com.example.myapplication.nav.Routes

/**
 * Where the demo launch intent wants the app to land.
 *
 * Two intent extras drive it:
 *  - `demoTour` (boolean) → the guided tour.
 *  - `demoScreen` (string), e.g. `gems`, `gem`/`newgem` (new-Gem editor),
 *    `projects`, `newproject`, `library`, `settings`, `live`, `offline`, …
 *    → deep-link straight to that screen.
 *
 * [at] is stamped with the current time when the intent's action starts with
 * `zolai.open.`, and is 0 otherwise.
 */
data class DemoRequest(
    val tour: Boolean = false,
    val screen: String? = null,
    val at: Long = 0L,
) {
    companion object {
        /** Prompts used by the guided tour. */
        const val TOUR_LIVE = "Add a calendar event called Coffee with Sam tomorrow at 10 am."
        const val TOUR_PROMPT = "What are three fun things to do in Seattle this weekend? Keep it short."

        /**
         * A null intent gives the all-default request: tour false, screen null, at 0. The == true
         * checks turn each null-safe chain into a plain Boolean, so a missing intent or action
         * counts as false. Screen names are kept as sent and lowercased only in route, so "Gems"
         * and "gems" reach the same route.
         */
        fun from(intent: Intent?): DemoRequest = DemoRequest(
            tour = intent?.getBooleanExtra("demoTour", false) == true,
            screen = intent?.getStringExtra("demoScreen"),
            at = if (intent?.action?.startsWith("zolai.open.") == true) System.currentTimeMillis() else 0L,
        )
    }

    /** The navigation route to deep-link to, or null when no known screen
     *  was requested. */
    fun route(): String? = when (screen?.lowercase()) {
        "library" -> "library"
        "settings" -> "settings"
        "about" -> "about"
        "privacy" -> "privacy"
        "plus" -> "plus"
        "health" -> "health"
        "projects" -> "projects"
        "newproject" -> Routes.projectEdit(null)
        "gems" -> "gems"
        "newgem", "gem" -> Routes.gemEdit(null)
        "discover" -> "discover"
        "teams" -> "teams"
        "live" -> "live"
        "offline" -> "offline"
        "help" -> "help"
        "mcp" -> "mcp"
        "bible" -> "bible"
        "tasks" -> "tasks"
        else -> null
    }
}
