/*
 * Turns an item-to-key function into an index-to-key function over a fixed list.
 */
package com.example.myapplication.ui.screens

class ItemKeyLookup(
    private val key: (Any?) -> Any?,
    private val items: List<*>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Throws IndexOutOfBoundsException when the index is outside the list's range.
        return key(items[index])
    }
}
