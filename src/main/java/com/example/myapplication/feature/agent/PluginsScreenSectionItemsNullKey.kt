/*
 * A stateless singleton whose result never depends on its argument, so all section items share one
 * type.
 */
package com.example.myapplication.feature.agent

/** Default content type for the section items: always null. */
object PluginsScreenSectionItemsNullKey : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = null
}
