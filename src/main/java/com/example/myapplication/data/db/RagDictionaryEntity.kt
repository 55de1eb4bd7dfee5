/*
 * Holds one dictionary record as an immutable data class; only term, searchTerm, meaningTedim and
 * meaningEnglish must be given, and every other field falls back to a fixed default.
 */
package com.example.myapplication.data.db

import java.util.UUID

/**
 * Because id defaults to a fresh random UUID, two entries built from the same arguments compare
 * unequal, while copy() keeps the existing id.
 */
data class RagDictionaryEntity(
    val id: String = UUID.randomUUID().toString(),
    val term: String,
    val searchTerm: String,
    val pronunciation: String = "",
    val meaningTedim: String,
    val meaningEnglish: String,
    val meaningMyanmar: String = "",
    val example: String = "",
    val category: String = "General",
    val source: String = "Tedim Dictionary",
    val sourceUrl: String = "",
    val author: String = "",
    val date: String = "",
    val language: String = "TEDIM",
    val dialect: String = "Tedim-ZVS",
    val verificationStatus: String = "VERIFIED",
    val confidence: Double = 0.9,
    val recordType: String = "DICTIONARY",
    val citation: String = "Tedim Dictionary Archive"
)
