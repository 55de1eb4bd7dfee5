/*
 * Reads the item at the given index and returns what contentType reports for it; indexes beyond
 * items throw.
 */
package com.example.myapplication.ui

// Maps a lazy list index to the content type of the item at that index.
public class WorkspaceHubContentTypeByIndex<T>(
    private val contentType: (T) -> Any?,
    private val items: List<T>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
