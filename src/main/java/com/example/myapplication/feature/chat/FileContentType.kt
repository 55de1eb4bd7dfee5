/*
 * Gives the content type, possibly null, of the tool-action and message pair at a list index by
 * passing that pair to contentType.
 */
package com.example.myapplication.feature.chat

import com.example.myapplication.data.db.Message
import com.example.myapplication.data.db.ToolAction

internal class FileContentType(
    private val contentType: (Pair<ToolAction, Message>) -> Any?,
    private val items: List<Pair<ToolAction, Message>>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
