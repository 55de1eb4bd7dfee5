/*
 * Holds a seasonal promo's texts, effect switches and ISO-8601 time window, filled by
 * kotlinx.serialization. The timestamp strings are parsed into epoch milliseconds on every read,
 * and those values decide whether the promo is running and where its countdown ends.
 */
package com.example.myapplication.feature.plus.season

import java.time.Instant
import kotlinx.serialization.Serializable

/**
 * Seasonal promo theme. The defaults are used for any field the payload leaves out.
 */
@Serializable
data class SeasonTheme(
    val id: String = "christmas",
    val badge: String = "Christmas Sale · 50% off",
    val saleTitle: String = "Christmas Sale",
    val saleTag: String = "50% off",
    val title: String = "Merry Christmas from Sample Assistant",
    val header: String = "Plans & credits",
    val subtitle: String = "Every plan and top-up at half price.",
    val cta: String = "Get {plan} · {price}",         // {plan} and {price} are placeholders
    val startsAt: String = "",
    val endsAt: String = "",
    /** Optional override for the countdown target; blank = countdown to endsAt. */
    val countdownTo: String = "",
    val snow: Boolean = true,
    val snowSpeed: Float = 1f,
    val aurora: Boolean = true,
    val lights: Boolean = true,
    val stars: Boolean = true,
) {
    // Parses an ISO-8601 instant to epoch ms; blank or unparsable gives null.
    private fun at(s: String): Long? =
        if (s.isBlank()) null else runCatching { Instant.parse(s).toEpochMilli() }.getOrNull()

    /**
     * Parsed again on each access; null means there is no lower bound.
     */
    val startMs: Long? get() = at(startsAt)
    /**
     * Null, from a blank or unparsable value, means the promo never ends.
     */
    val endMs: Long? get() = at(endsAt)

    /** Epoch ms the countdown runs to: countdownTo, else the promo end. */
    val countdownMs: Long? get() = at(countdownTo) ?: endMs

    /**
     * The window includes its start and excludes its end. With start 1000 and end 2000, now 1000
     * and 1999 are active and 2000 is not. If both bounds are null, it is always active.
     */
    fun activeAt(now: Long): Boolean =
        startMs.let { it == null || now >= it } && endMs.let { it == null || now < it }
}
