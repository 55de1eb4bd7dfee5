/*
 * Holds one immutable glossary entry, where term and its Tedim and English meanings are required
 * and every other field falls back to a default.
 */
package com.example.myapplication.data.models

import java.util.UUID

/**
 * Omitting id gives each instance a new random UUID string.
 */
data class TedimTerminology(
    val id: String = UUID.randomUUID().toString(),
    val term: String,
    val pronunciation: String = "",
    val meaningTedim: String,
    val meaningEnglish: String,
    val meaningMyanmar: String = "",
    val usageExample: String = "",
    val category: String = "General",
    val source: String = "Tedim Corpus",
    val verificationStatus: VerificationStatus = VerificationStatus.VERIFIED,
    val language: String = "TEDIM"
)
