/*
 * Draws one message search hit of a lazy list from its index, passing the trimmed query and an
 * open handler that is kept across recompositions.
 */
package com.example.myapplication.feature.shell

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.example.myapplication.data.db.MessageHit

// Renders the message search hit at the given index.
class DrawerItemHitRow8(
    private val items: List<*>,
    private val chatsDelegate: State<*>,
    private val archivedDelegate: State<*>,
    private val onChat: (Any?, Any?) -> Unit,
    private val queryDelegate: State<String>,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The cast throws ClassCastException if this slot holds anything other than a MessageHit.
        val hit = items[index] as MessageHit
        // Reading the state value here makes this row recompose when the query changes; " foo "
        // becomes "foo".
        val query0 = queryDelegate.value.trim()
        // The keys are the State holders themselves, not their values, so the handler survives
        // changes to chats or archived content.
        val open0 = remember(chatsDelegate, archivedDelegate, hit, onChat) {
            DrawerContentHitOpen8(chatsDelegate, archivedDelegate, hit, onChat)
        }
        HitRow(hit = hit, query = query0, onOpen = open0)
    }
}
