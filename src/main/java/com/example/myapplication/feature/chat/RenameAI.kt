/*
 * Suggests a chat title with the on-device model (Nano): a few words for what the chat's opening
 * is about. Without the model, or when it answers nothing usable, the chat keeps its title.
 */
package com.example.myapplication.feature.chat

import android.content.Context
import com.example.myapplication.data.db.Chat
import com.example.myapplication.feature.offline.Nano

object RenameAI {
    suspend fun suggestTitle(ctx: Context, chat: Chat): String {
        val asked = runCatching {
            if (Nano.status() != "ready") "" else
                Nano.ask("Write a short title, at most six words, for a chat that begins: \"${chat.title}\". Answer with the title only.")
        }.getOrDefault("")
        // The first line only, without quotes or markdown marks, at most 60 characters.
        return asked.lineSequence().firstOrNull().orEmpty().trim().trim('"', '*', '#', '\u201c', '\u201d', ' ')
            .take(60).ifBlank { chat.title }
    }
}
