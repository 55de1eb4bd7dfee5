/*
 * Turns an index into a key by reading items[index] and applying the key function to it.
 */
package com.example.myapplication.ui

class ItemKeyAt3(private val key: (Any) -> Any, private val items: List<Any>) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        val item = items[index]
        return key(item)
    }
}
