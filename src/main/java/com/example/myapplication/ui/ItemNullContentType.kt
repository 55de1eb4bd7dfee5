/*
 * Returns null for every item, whatever its value, including null itself.
 */
package com.example.myapplication.ui

// Default content type for lazy list items: none.
object ItemNullContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
