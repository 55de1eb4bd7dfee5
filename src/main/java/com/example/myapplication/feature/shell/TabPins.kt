/*
 * Keeps up to two pinned hubs in Compose state, read once from private shared preferences and
 * written back on every toggle. load must run before pinned reflects saved choices; toggle calls
 * it itself.
 */
package com.example.myapplication.feature.shell

import android.content.Context

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy

/**
 * Which two hubs appear as top-level tabs. State is snapshot-backed so
 * toggling updates live.
 */
object TabPins {
    private const val PREFS = "tab_pins"
    const val MAX = 2

    /**
     * neverEqualPolicy makes every assignment notify readers, even when the new list equals the
     * old one.
     */
    private val pinnedState = mutableStateOf<List<Hub>>(emptyList(), neverEqualPolicy())
    private var loaded = false

    val pinned: List<Hub> get() = pinnedState.value

    fun load(context: Context) {
        if (loaded) return
        loaded = true
        val ids = (context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .getString("ids", "") ?: "")
            .split(',')
            .mapNotNull { Hub.byId(it) }
        pinnedState.value = ids.take(MAX)
    }

    /**
     * Pin a hub as a top-level tab (max 2). Pinning a third removes the oldest;
     * pinning an already-pinned hub un-pins it. Returns true if now pinned.
     */
    fun toggle(context: Context, hub: Hub): Boolean {
        load(context)
        val current = pinned
        val next: List<Hub> = when {
            current.contains(hub) -> current - hub
            else -> (current + hub).takeLast(MAX)
        }
        pinnedState.value = next
        // Ids are saved comma-joined, matching the split in load.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .edit().putString("ids", next.joinToString(",") { it.id }).apply()
        return next.contains(hub)
    }
}
