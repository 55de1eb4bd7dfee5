/*
 * Fetches the chat's transcript by id from the view model, then hands the text to share.
 */
package com.example.myapplication.feature.chat

import android.content.Context
import com.example.myapplication.data.db.Chat

internal suspend fun shareChatTranscript(context: Context, model: ChatViewModel, chat: Chat) {
    val text = model.transcriptOf(chat.id)
    share(context, text)
}
