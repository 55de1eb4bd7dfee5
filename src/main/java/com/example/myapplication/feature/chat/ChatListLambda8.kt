/*
 * Routes one shared two-argument function object to one of many target bodies, using an integer
 * fixed at construction. Arguments arrive untyped and are cast to each target's parameter types
 * just before the call. This lets one class stand in wherever a two-parameter function is
 * expected.
 */
package com.example.myapplication.feature.chat

import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.runtime.Composer

import com.example.myapplication.data.db.Message
import com.example.myapplication.data.db.ToolAction

import kotlin.Pair

/* Shared two-argument lambda; [classId] selects which lambda body runs. */
class ChatListLambda8(private val classId: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Each branch casts both arguments before calling, so a wrong argument type throws
     * ClassCastException instead of returning a value. Any classId outside 0 through 22, including
     * negatives, falls to the else branch. For example, classId 99 calls lambda8_8 with p1 as a
     * Message and p2 as a ToolAction.
     */
    override fun invoke(p1: Any?, p2: Any?): Any = when (classId) {
        // Case 0 takes an item index first and the Message second.
        0 -> chatListBodyCardViewer(p1 as Int, p2 as Message)
        1 -> chatImagesGallerySection(p1 as LazyGridItemSpanScope, p2 as Pair<Message, ToolAction>)
        // Cases 2 through 20 share one argument shape, a Composer followed by an Int, and differ
        // only in which target they call.
        2 -> ComposableSingletonsChatMenus.lambda8_11(p1 as Composer, p2 as Int)
        3 -> ComposableSingletonsChatMenus.lambda8_21(p1 as Composer, p2 as Int)
        4 -> ComposableSingletonsCodeBlock.lambda8_32(p1 as Composer, p2 as Int)
        5 -> ComposableSingletonsCodeBlock.lambda8_48(p1 as Composer, p2 as Int)
        6 -> ComposableSingletonsCodeBlock.lambda8_60(p1 as Composer, p2 as Int)
        7 -> ComposableSingletonsCodeBlock.lambda8_67(p1 as Composer, p2 as Int)
        8 -> ComposableSingletonsCodeBlock.lambda8_68(p1 as Composer, p2 as Int)
        9 -> ComposableSingletonsHomeScreen.lambda8_112(p1 as Composer, p2 as Int)
        10 -> ComposableSingletonsHomeScreen.lambda8_211(p1 as Composer, p2 as Int)
        11 -> ComposableSingletonsHomeScreen.lambda8_234(p1 as Composer, p2 as Int)
        12 -> ComposableSingletonsHomeScreen.lambda8_237(p1 as Composer, p2 as Int)
        13 -> ComposableSingletonsHomeScreen.lambda8_264(p1 as Composer, p2 as Int)
        14 -> ComposableSingletonsHomeScreen.lambda8_279(p1 as Composer, p2 as Int)
        15 -> ComposableSingletonsHomeScreen.lambda8_303(p1 as Composer, p2 as Int)
        16 -> ComposableSingletonsMarkdownTable.lambda8_10(p1 as Composer, p2 as Int)
        17 -> ComposableSingletonsMarkdownTable.lambda8_38(p1 as Composer, p2 as Int)
        18 -> ComposableSingletonsMessageViews.lambda8_11(p1 as Composer, p2 as Int)
        19 -> ComposableSingletonsSideChat.lambda8_1(p1 as Composer, p2 as Int)
        20 -> ComposableSingletonsZomiCorrection.lambda8_155(p1 as Composer, p2 as Int)
        // Cases 21 and 22 expect a Message and a String, while the else branch expects a Message
        // and a ToolAction.
        21 -> MessageCallbacks.lambda8_2(p1 as Message, p2 as String)
        22 -> MessageCallbacks.lambda8_5(p1 as Message, p2 as String)
        else -> MessageCallbacks.lambda8_8(p1 as Message, p2 as ToolAction)
    }
}
