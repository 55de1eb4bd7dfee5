/*
 * Turns a per-item content-type function into an index-based one by reading the item at that index
 * from items.
 */
package com.example.myapplication.ui

// Maps a lazy list index to the content type of the item at that index.
public class WorkspaceHubContentType<T>(
    private val contentType: (T) -> Any?,
    private val items: List<T>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
