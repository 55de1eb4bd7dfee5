/*
 * Click action that calls onChat with its chat and null rather than a message id.
 */
package com.example.myapplication.feature.shell

import com.example.myapplication.data.db.Chat

internal class DrawerContentOpenChat18(private val onChat: Function2<Chat, String?, Unit>, private val chat: Chat) :
  Function0<Unit> {
	override fun invoke() = onChat(chat, null)
}
