/*
 * Maps a classId to one of twelve single-argument handlers for the Bible, chat and document
 * screens, and returns whatever that handler returns. The argument is cast to the handler's type
 * before the call, so a mismatched argument throws ClassCastException. Every classId outside 0 to
 * 10, including negatives, falls through to onTransitionEnd.
 */
package com.example.myapplication.ui.screens

import androidx.compose.animation.AnimatedContentTransitionScope
import com.example.myapplication.data.bible.BibleBookmark
import com.example.myapplication.data.bible.BibleComparisonVerse
import com.example.myapplication.data.bible.BibleFavorite
import com.example.myapplication.data.bible.BibleVerse
import com.example.myapplication.data.models.ChatMessage

class BibleScreenLambda5(
    private val classId: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? =
        when (classId) {
            0 -> onQueryChanged(p1 as String)
            1 -> premiumChatScreenContentLambda(p1 as Long)
            2 -> onDraftSaved(p1 as DocumentDraft)
            3 -> onBookSelected(p1 as String)
            4 -> onFavoriteClick(p1 as BibleFavorite)
            5 -> onVerseClick(p1 as BibleVerse)
            6 -> onBookmarkClick(p1 as BibleBookmark)
            7 -> onMessageCopy(p1 as ChatMessage)
            8 -> onMessageRetry(p1 as ChatMessage)
            9 -> onComparisonClick(p1 as BibleComparisonVerse)
            10 -> onToolClick(p1 as AiToolCardItem)
            else -> onTransitionEnd(p1 as AnimatedContentTransitionScope<*>)
        }
}
