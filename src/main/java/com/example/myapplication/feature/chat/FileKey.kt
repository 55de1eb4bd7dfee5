/*
 * Adapts a key function over tool-action and message pairs to one taking a list index, looking up
 * items at call time.
 */
package com.example.myapplication.feature.chat

import com.example.myapplication.data.db.Message
import com.example.myapplication.data.db.ToolAction

internal class FileKey(
    private val key: (Pair<ToolAction, Message>) -> Any,
    private val items: List<Pair<ToolAction, Message>>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
