/*
 * One Bible verse of the offline knowledge store (table rag_bible_verses of ZolaiDatabase), with
 * the exact text, a lower-case search form and its provenance. Defaults match the table's.
 */
package com.example.myapplication.data.db

data class RagBibleVerseEntity(
    val id: String,
    val book: String,
    val chapter: Int,
    val verse: Int,
    val reference: String,
    val exactText: String,
    val searchText: String,
    val language: String = "TEDIM",
    val dialect: String = "Tedim-ZVS",
    val source: String,
    val sourceUrl: String = "",
    val author: String = "",
    val date: String = "",
    val verificationStatus: String = "VERIFIED",
    val confidence: Double = 1.0,
    val recordType: String = "EXACT_BIBLE",
    val citation: String = "",
)
