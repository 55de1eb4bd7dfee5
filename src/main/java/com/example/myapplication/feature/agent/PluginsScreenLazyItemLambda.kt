/*
 * Supplies item content for the plugins lazy list, passing scope, composer and change flags
 * straight through to one of two item functions.
 */
package com.example.myapplication.feature.agent

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import java.io.Serializable

/**
 * Item content for the plugins list, chosen by [kind]:
 * 0 renders with a captured String, any other value with a captured ArrayList.
 */
class PluginsScreenLazyItemLambda(
    private val kind: Int,
    private val captured: Serializable,
) : Function3<LazyItemScope, Composer, Int, Unit> {

    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        when (kind) {
            // A captured value of the wrong type fails with ClassCastException at this cast.
            0 -> pluginGroupItem(captured as String, scope, composer, changed)
            else -> pluginSectionItem(captured as ArrayList<*>, scope, composer, changed)
        }
    }
}
