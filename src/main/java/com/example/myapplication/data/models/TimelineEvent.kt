/*
 * Holds one immutable dated event, with the year as an Int alongside the dateStr text.
 */
package com.example.myapplication.data.models

import java.util.UUID

data class TimelineEvent(
    val id: String = UUID.randomUUID().toString(),
    val title: String,
    val dateStr: String,
    val year: Int,
    val description: String,
    val source: String = "Tedim Heritage",
    val verificationStatus: VerificationStatus = VerificationStatus.VERIFIED
)
