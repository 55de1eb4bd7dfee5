/*
 * Packs three one-argument operations of the plugins screen behind one Function1: a key function,
 * a settings updater and a list builder. Each casts the untyped argument and the captured value
 * before its call.
 */
package com.example.myapplication.feature.agent

import androidx.compose.foundation.lazy.LazyListScope
import com.example.myapplication.data.AppSettings
import com.example.myapplication.data.net.ApiPlugin

/**
 * Single-argument lambdas used by the plugins screen, chosen by [kind]:
 * 0 takes an [ApiPlugin] with a captured String, 1 is applied to [AppSettings] with a captured
 * Set inside [PluginsViewModel.toggle], any other value fills a [LazyListScope] from a captured List.
 */
class PluginsScreenListLambda(
    private val captured: Any,
    private val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * Any kind besides 0 and 1 takes the list branch.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> pluginKey(captured as String, p1 as ApiPlugin)
        1 -> PluginsViewModelToggle.toggleSetting(
            captured as Set<*>,
            p1 as AppSettings,
        )
        else -> pluginSections(
            captured as List<*>,
            p1 as LazyListScope,
        )
    }
}
