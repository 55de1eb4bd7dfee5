/*
 * A per-index content-type function for the list of items that always returns null.
 */
package com.example.myapplication.feature.studio

class IndexedContentTypeFunction(
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The item is looked up only for its index check; no content type is given.
        items[index]
        return null
    }
}
