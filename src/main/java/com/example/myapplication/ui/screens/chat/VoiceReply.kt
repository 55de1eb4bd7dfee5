/*
 * Pairs a voice reply's text with a Long id as value data.
 */
package com.example.myapplication.ui.screens.chat

internal data class VoiceReply(
    val id: Long,
    val text: String,
)
