/*
 * Describes a historical person by biography, period and contribution.
 */
package com.example.myapplication.data.models

import java.util.UUID

/**
 * Unlike DatasetRecord, verification status defaults to VERIFIED, and source defaults to "Tedim
 * History".
 */
data class HistoricalFigure(
    val id: String = UUID.randomUUID().toString(),
    val name: String,
    val bio: String,
    val period: String,
    val contribution: String,
    val source: String = "Tedim History",
    val verificationStatus: VerificationStatus = VerificationStatus.VERIFIED
)
