/*
 * Defines the Room row stored in rag_dataset_records: one text record with Tedim, English and
 * Myanmar versions plus source, verification and citation metadata.
 */
package com.example.myapplication.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * When id and createdAt are omitted, each new instance gets a random UUID string as its primary
 * key and the construction time in epoch milliseconds. A data-class copy keeps both values unless
 * they are passed again.
 */
@Entity(tableName = "rag_dataset_records")
data class RagDatasetRecordEntity(
    @PrimaryKey val id: String = UUID.randomUUID().toString(),
    val originalText: String,
    val tedimText: String,
    val englishText: String = "",
    val myanmarText: String = "",
    val source: String,
    val sourceUrl: String = "",
    val category: String = "Parallel Corpus",
    val dialect: String = "Tedim",
    val language: String = "TEDIM",
    val author: String = "",
    val date: String = "",
    val provenance: String = "",
    val verificationStatus: String = "UNVERIFIED",
    val confidence: Double = 0.5,
    val recordType: String = "DATASET",
    val citation: String = "Zomi/Tedim Dataset Repository",
    val createdAt: Long = System.currentTimeMillis()
)
