/*
 * Turns a per-item key function into an index-based one; an index outside items throws.
 */
package com.example.myapplication.ui

// Maps a lazy list index to the stable key of the item at that index.
public class WorkspaceHubKey<T>(
    private val key: (T) -> Any,
    private val items: List<T>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
