/*
 * Turns a per-item content-type function into an index lookup over the captured list.
 */
package com.example.myapplication.feature.shell

// Maps a lazy-list index to the content type of the item at that index.
class DrawerItemContentType7(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>,
) : (Int) -> Any? {
    /**
     * The list is read at call time, not copied.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
