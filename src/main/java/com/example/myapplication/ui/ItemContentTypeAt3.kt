/*
 * Reads the item at an index and returns whatever contentType gives for it, null included.
 */
package com.example.myapplication.ui

class ItemContentTypeAt3(private val contentType: (Any) -> Any?, private val items: List<Any>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return contentType(item)
    }
}
