/*
 * Carries one knowledge search hit with its source, verification status and numeric score.
 */
package com.example.myapplication.engine

import com.example.myapplication.data.models.VerificationStatus

/**
 * All six fields are required, since none has a default.
 */
data class KnowledgeSearchResult(
    val title: String,
    val snippet: String,
    val category: String,
    val source: String,
    val verificationStatus: VerificationStatus,
    val score: Double
)
