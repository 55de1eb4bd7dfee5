/*
 * Maps a list index to its item, then to that item's key through the key function.
 */
package com.example.myapplication.ui

class ItemKeyAt2(private val key: (Any) -> Any, private val items: List<Any>) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        val item = items[index]
        return key(item)
    }
}
