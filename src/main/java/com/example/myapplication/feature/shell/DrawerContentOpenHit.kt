/*
 * Click action for a message search hit that looks up the hit's chat from both state lists at
 * click time.
 */
package com.example.myapplication.feature.shell

import androidx.compose.runtime.State

import com.example.myapplication.data.db.Chat
import com.example.myapplication.data.db.MessageHit

internal class DrawerContentOpenHit(
  private val chatsDelegate: State<*>,
  private val archivedDelegate: State<*>,
  private val hit: MessageHit,
  private val onChat: Function2<Chat, String?, Unit>,
) : Function0<Unit> {
	// Opens the chat (archived first, then active) that holds the hit, at the hit's message.
	override fun invoke() {
	val chats = chatsDelegate.value as Collection<Chat>
	val archived = archivedDelegate.value as Iterable<Chat>
	// The joined list puts archived chats first, so firstOrNull prefers them when ids repeat; with
	// no matching id it returns without calling onChat.
	val c = (archived + chats).firstOrNull { it.id == hit.chatId } ?: return
	onChat(c, hit.messageId)
	}
}
