/*
 * Represents one verse of a chapter, linked by chapterId, with highlight, favorite and bookmark
 * flags that default to off and no highlight colour.
 */
package com.example.myapplication.data.bible

data class BibleVerse(
    val id: Int,
    val chapterId: Int,
    val verseNumber: Int,
    val verseLabel: String,
    val verseText: String,
    val isHighlighted: Boolean = false,
    val highlightColor: String? = null,
    val isFavorite: Boolean = false,
    val isBookmarked: Boolean = false
)
