package com.example.myapplication.feature.chat

import com.example.myapplication.data.db.Message

/** Saves the export among the chat's generated files and returns the result. */
internal fun ChatViewModel.saveExport(message: Message, made: LocalExport.Made) =
    GeneratedFiles.saveBytes(context, message.chatId, made.name, made.bytes)
