/*
 * Returns null for any argument, so no item ever gets a content type.
 */
package com.example.myapplication.ui

// Default content type for lazy list items: none.
object ItemNullContentTypeB : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
