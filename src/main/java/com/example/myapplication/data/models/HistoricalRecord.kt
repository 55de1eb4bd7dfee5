/*
 * Describes one historical record of the offline knowledge: a titled text with its period and
 * place.
 */
package com.example.myapplication.data.models

data class HistoricalRecord(
    val title: String,
    val content: String,
    val category: String,
    val source: String = "Tedim History",
    val period: String = "",
    val location: String = "",
    val verificationStatus: VerificationStatus = VerificationStatus.VERIFIED
)
