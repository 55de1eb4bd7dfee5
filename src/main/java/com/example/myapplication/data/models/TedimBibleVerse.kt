/*
 * Immutable record of one Tedim Bible verse, with VERIFIED as its default status.
 */
package com.example.myapplication.data.models

import java.util.UUID

data class TedimBibleVerse(
    val id: String = UUID.randomUUID().toString(),
    val book: String,
    val chapter: Int,
    val verse: Int,
    val reference: String,
    val text: String,
    val language: String = "TEDIM",
    val source: String = "Tedim Bible (TDB)",
    val verificationStatus: VerificationStatus = VerificationStatus.VERIFIED,
    val notes: String? = null
)
