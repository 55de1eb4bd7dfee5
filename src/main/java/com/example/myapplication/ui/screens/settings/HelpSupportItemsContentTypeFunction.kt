package com.example.myapplication.ui.screens.settings

/**
 * Maps an index to the content type of the item at that position, and an out-of-range index
 * throws.
 */
class HelpSupportItemsContentTypeFunction(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(p1: Int): Any? {
        return contentType(items[p1])
    }
}
