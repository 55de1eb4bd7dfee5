/*
 * Ignores the tool action and message pair it receives and returns null for every item of the file
 * grid.
 */
package com.example.myapplication.feature.chat

import com.example.myapplication.data.db.Message
import com.example.myapplication.data.db.ToolAction

// Default content type for the file grid: every item yields null.
internal object NullFileKey : (Pair<ToolAction, Message>) -> String? {
    override fun invoke(p: Pair<ToolAction, Message>): String? = null
}
