package com.example.myapplication.data.models

import java.util.UUID

/**
 * A Tedim vocabulary entry with its meanings in Tedim, English and Myanmar.
 */
data class TedimDictionary(
    val id: String = UUID.randomUUID().toString(),
    val term: String,
    val pronunciation: String = "",
    val meaningTedim: String,
    val meaningEnglish: String,
    val meaningMyanmar: String = "",
    val example: String = "",
    val category: String = "General",
    val source: String = "Tedim Dictionary",
    val verificationStatus: VerificationStatus = VerificationStatus.VERIFIED
)
