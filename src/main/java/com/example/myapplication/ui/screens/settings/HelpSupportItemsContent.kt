/*
 * Renders one FAQ entry of a lazy list by index, and skips the work when neither the scope nor the
 * index has changed.
 */
package com.example.myapplication.ui.screens.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

class HelpSupportItemsContent(private val items: List<FAQItemData>) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        p1: Int,
        composer: Composer,
        p3: Int
    ) {
        // Skip recomposition when neither the scope nor the index changed
        var dirty = p3
        if (p3 and 6 == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or p3
        }
        if (p3 and 0x30 == 0) {
            dirty = dirty or (if (composer.changed(p1)) 32 else 16)
        }
        // Skipping requires dirty masked by 0x93 to equal 146, so bit 128 must come from p3. With
        // p3 = 128 and the scope and index unchanged, dirty is 128|2|16 = 146, so the work can be
        // skipped. With p3 = 0, dirty is 18, and the card is always drawn.
        if (dirty and 0x93 == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val item = items.get(p1)
        composer.startReplaceGroup(643308044)
        FAQCard(item, composer = composer, changed = 0)
        composer.endReplaceGroup()
    }
}
