/*
 * Shared stateless function object; the item argument never affects the result.
 */
package com.example.myapplication.ui.screens

// Default item key for the comparison list: every item maps to null.
object NullItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
