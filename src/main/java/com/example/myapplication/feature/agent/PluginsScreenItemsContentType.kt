/*
 * Turns a lazy-list index into a content type: the Number is truncated to Int, so 1.9 becomes 1,
 * and that item goes through contentType.
 */
package com.example.myapplication.feature.agent

import com.example.myapplication.data.net.ApiPlugin

/** Maps an item index to the content type of the plugin at that index. */
class PluginsScreenItemsContentType(
    private val contentType: (ApiPlugin) -> Any?,
    private val items: List<ApiPlugin>,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = contentType(items[(p1 as Number).toInt()])
}
