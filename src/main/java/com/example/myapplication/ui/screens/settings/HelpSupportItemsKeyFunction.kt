package com.example.myapplication.ui.screens.settings

/**
 * Turns a list index into a key by applying key to the item at that position.
 */
class HelpSupportItemsKeyFunction(
    private val key: Function1<Any?, Any?>,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(p1: Int): Any? {
        return key(items[p1])
    }
}
