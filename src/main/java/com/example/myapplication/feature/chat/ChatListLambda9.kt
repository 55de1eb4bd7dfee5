/*
 * Packs four captured values into one no-argument function object. When invoked, it casts them
 * back to the parameter types of the action chosen by classId. The slots are untyped, so each case
 * reads them in its own order, and the constructor caller must place each value in the slot that
 * case expects.
 */
package com.example.myapplication.feature.chat

import android.content.Context

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.fragment.app.FragmentActivity

import com.example.myapplication.data.db.Chat
import com.example.myapplication.data.db.Message

import kotlinx.coroutines.CoroutineScope

/* Shared no-argument lambda holding four captured values; [classId] selects which lambda body runs. */
class ChatListLambda9(
    private val f0: Any?,
    private val f1: Any?,
    private val f2: Any?,
    private val f3: Any?,
    private val classId: Int,
) : Function0<Any?> {
    /**
     * Builds case 2 with the state in slot f1 and the chat in slot f2, the reverse of the
     * parameter order. Case 2 reads them back from exactly those slots, so both places must change
     * together.
     */
    constructor(model: ChatViewModel, chat: Chat, state: MutableState<Int>, s: String) :
        this(model, state, chat, s, 2)

    /**
     * A slot holding the wrong type throws ClassCastException only at invoke time, not at
     * construction. Any classId outside 0 through 5 runs the else branch.
     */
    override fun invoke(): Any = when (classId) {
        0 -> chatListBodyScrollAction(
            f0 as CoroutineScope,
            f1 as MutableState<Int>,
            f2 as LazyListState,
            f3 as List<Message>,
        )
        1 -> MarkupEditorLambda.markupEditorAction(
            f0 as SnapshotStateList<MutableState<Float>>,
            f1 as MutableState<Int>,
            f2 as MutableState<Float>,
            f3 as MutableFloatState,
        )
        2 -> homeScreenChatAction(
            f0 as ChatViewModel,
            f2 as Chat,
            f1 as MutableState<Int>,
            f3 as String,
        )
        3 -> homeScreenScopeAction(
            f0 as CoroutineScope,
            f1 as Context,
            f2 as ChatViewModel,
            f3 as Chat,
        )
        4 -> homeScreenActivityAction(
            f0 as Chat,
            f1 as FragmentActivity,
            f2 as Context,
            f3 as ChatViewModel,
        )
        // Case 5 and the else branch carry the same four kinds of value but in different slot
        // orders.
        5 -> imageViewerCallbackAction(
            f0 as Function2<*, *, *>,
            f1 as String,
            f2 as String,
            f3 as Function0<Unit>,
        )
        else -> imageViewerContextAction(
            f0 as Context,
            f1 as String,
            f2 as Function2<*, *, *>,
            f3 as Function0<Unit>,
        )
    }
}
