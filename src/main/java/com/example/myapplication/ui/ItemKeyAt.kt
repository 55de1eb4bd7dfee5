/*
 * Looks up the item at a list index and returns the key that the supplied function gives for it.
 */
package com.example.myapplication.ui

class ItemKeyAt(private val key: (Any) -> Any, private val items: List<Any>) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        val item = items[index]
        return key(item)
    }
}
