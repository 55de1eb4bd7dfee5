/*
 * Stores an uploaded document's text, with an optional summary and a list of extracted facts that
 * are both empty by default.
 */
package com.example.myapplication.data.models

import java.util.UUID

/**
 * The id and uploadedAt are fixed when the object is built.
 */
data class DocumentEntity(
    val id: String = UUID.randomUUID().toString(),
    val title: String,
    val fileType: String = "TXT",
    val content: String,
    val summary: String = "",
    val extractedFacts: List<String> = emptyList(),
    val uploadedAt: Long = System.currentTimeMillis()
)
