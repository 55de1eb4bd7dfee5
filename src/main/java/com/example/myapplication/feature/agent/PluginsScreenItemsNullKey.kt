/*
 * A stateless singleton that ignores its argument, so every plugin item gets the same content
 * type.
 */
package com.example.myapplication.feature.agent

/** Default content type for the plugin items: always null. */
object PluginsScreenItemsNullKey : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? = null
}
