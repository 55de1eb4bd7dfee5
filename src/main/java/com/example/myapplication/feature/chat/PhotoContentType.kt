/*
 * Maps a list index to the content type of the photo pair there, which may be null.
 */
package com.example.myapplication.feature.chat

import com.example.myapplication.data.db.Message

internal class PhotoContentType(
    private val contentType: (Pair<String, Message>) -> Any?,
    private val items: List<Pair<String, Message>>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
