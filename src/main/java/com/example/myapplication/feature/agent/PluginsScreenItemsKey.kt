/*
 * Turns a lazy-list index into a key by reading the item at that index and applying the key
 * function; an index outside the list throws.
 */
package com.example.myapplication.feature.agent

import com.example.myapplication.data.net.ApiPlugin

/** Maps an item index to the key of the plugin at that index. */
class PluginsScreenItemsKey(
    private val key: (ApiPlugin) -> Any,
    private val items: List<ApiPlugin>,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = key(items[(p1 as Number).toInt()])
}
