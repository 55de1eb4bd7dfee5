/*
 * Builds an item key from an index alone by passing the index and items[index] to the key
 * function.
 */
package com.example.myapplication.feature.studio

class IndexedKeyFunction(
    private val key: Function2<Int, Any?, Any>,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(arg: Int): Any {
        val item = items[arg]
        return key(arg, item)
    }
}
