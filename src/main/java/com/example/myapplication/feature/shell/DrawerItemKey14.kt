/*
 * Turns a per-item key function into an index lookup over a fixed list.
 */
package com.example.myapplication.feature.shell

// Maps a lazy-list index to the key of the item at that index.
class DrawerItemKey14(
    private val key: (Any?) -> Any?,
    private val items: List<*>,
) : (Int) -> Any? {
    /**
     * Throws IndexOutOfBoundsException when index falls outside items.
     */
    override fun invoke(index: Int): Any? = key(items[index])
}
