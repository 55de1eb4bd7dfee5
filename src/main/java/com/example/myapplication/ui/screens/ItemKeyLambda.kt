/*
 * Maps an index to key(items[index]); an out-of-range index throws.
 */
package com.example.myapplication.ui.screens

private class ItemKeyLambda<T>(
    private val key: (T) -> Any,
    private val items: List<T>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
