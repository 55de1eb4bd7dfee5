/*
 * Turns fourteen drawer captures into the content function of a lazy list, passing them together
 * with the LazyListScope it receives to drawerListContent.
 */
package com.example.myapplication.feature.shell

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

/** Builds the drawer's lazy list content. */
class DrawerSlotLambda23(private val items: List<*>, private val query: MutableState<*>, private val chats: MutableState<*>, private val archived: MutableState<*>, private val hits: MutableState<*>, private val title: String, private val onChat: Function2<*, *, *>, private val onChatMenu: Function1<*, *>, private val expanded: MutableState<*>, private val pinned: MutableState<*>, private val onNewChat: Function0<*>, private val onSettings: Function0<*>, private val onClose: Function0<*>, private val dialogOpen: MutableState<*>) : Function1<Any?, Any?> {
    /**
     * Several captures share the type MutableState<*> or Function0<*>, so only the argument order
     * here ties each one to its parameter; an argument that is not a LazyListScope throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?): Any? = drawerListContent(items, query, chats, archived, hits, title, onChat, onChatMenu, expanded, pinned, onNewChat, onSettings, onClose, dialogOpen, p1 as LazyListScope)
}
