/*
 * Click action that hands its captured chat to onChatMenu when invoked.
 */
package com.example.myapplication.feature.shell

import com.example.myapplication.data.db.Chat

internal class DrawerContentOpenChatMenu18(private val onChatMenu: Function1<Chat, Unit>, private val chat: Chat) :
  Function0<Unit> {
	override fun invoke() = onChatMenu(chat)
}
