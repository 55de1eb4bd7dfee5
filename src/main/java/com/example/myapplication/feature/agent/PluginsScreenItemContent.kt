/*
 * Renders one plugin row's icon inside a lazy list. It first folds checks on whether the scope and
 * index changed into a dirty mask, and that mask decides whether the body can be skipped.
 */
package com.example.myapplication.feature.agent

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.example.myapplication.data.net.ApiPlugin

/**
 * Draws the icon of the plugin at the given index with size 46; skips when the scope and
 * index are unchanged.
 */
class PluginsScreenItemContent(
    private val items: List<ApiPlugin>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        // If the caller's flags carry no scope status under mask 6, the composer compares the
        // scope itself: 4 means changed and 2 means the same.
        if ((changed and 6) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        }
        // The index gets the same treatment under mask 0x30: 32 means changed and 16 means the
        // same.
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Skipping needs bits 2, 16 and 128 set with bit 1 clear: changed = 128 with both values
        // unchanged gives 128|2|16 = 146.
        if ((dirty and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val plugin = items[index]
        composer.startReplaceGroup(1093492604)
        PluginIcon(plugin, 46, composer, 48, 0)
        composer.endReplaceGroup()
    }
}
