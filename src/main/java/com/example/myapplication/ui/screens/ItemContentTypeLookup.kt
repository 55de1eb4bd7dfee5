/*
 * Turns an item-to-content-type function into an index lookup over a list; indices must be in
 * range.
 */
package com.example.myapplication.ui.screens

class ItemContentTypeLookup(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
