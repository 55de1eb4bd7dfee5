package com.example.myapplication.data.db

/**
 * A terminology entry: a Tedim term with its meanings in Tedim, English and Myanmar,
 * its pronunciation, a usage example and source details.
 */
data class RagTerminologyEntity(
    val id: String = java.util.UUID.randomUUID().toString(),

    val term: String,

    val searchTerm: String,

    val meaningTedim: String,

    val meaningEnglish: String,

    val meaningMyanmar: String = "",

    val pronunciation: String = "",

    val usageExample: String = "",

    val category: String = "General",

    val source: String = "Tedim Corpus",

    val sourceUrl: String = "",

    val author: String = "",

    val date: String = "",

    val language: String = "TEDIM",

    val dialect: String = "Tedim-ZVS",

    val verificationStatus: String = "VERIFIED",

    val confidence: Double = 0.95,

    val recordType: String = "VERIFIED_TERMINOLOGY",

    val citation: String = "Tedim Corpus Archive"
)
