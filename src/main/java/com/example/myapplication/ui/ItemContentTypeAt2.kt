/*
 * Maps a list index to the content type that the supplied function reports for that item, which
 * may be null.
 */
package com.example.myapplication.ui

class ItemContentTypeAt2(private val contentType: (Any) -> Any?, private val items: List<Any>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return contentType(item)
    }
}
