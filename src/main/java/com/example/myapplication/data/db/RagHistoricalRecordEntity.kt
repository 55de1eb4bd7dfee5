/*
 * Defines one Room table row for a historical text record, holding both display and search copies
 * of its title and content, with defaults for its provenance fields.
 */
package com.example.myapplication.data.db

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index on the searchTitle and searchContent pair makes a second row with the same pair
 * conflict on insert, even when its id differs.
 */
@Entity(
    tableName = "rag_historical_records",
    indices = [
        Index(value = ["searchTitle", "searchContent"], unique = true),
        Index(value = ["originalLanguage"]),
        Index(value = ["category"]),
        Index(value = ["date"])
    ]
)
/**
 * Each new instance without an explicit id gets a fresh random UUID, so duplicate detection rests
 * on the unique index, not the primary key.
 */
data class RagHistoricalRecordEntity(
    @PrimaryKey val id: String = java.util.UUID.randomUUID().toString(),
    val title: String,
    val searchTitle: String,
    val content: String,
    val searchContent: String,
    val originalLanguage: String = "TEDIM",
    val category: String = "History",
    val author: String = "Traditional Archive",
    val date: String = "",
    val location: String = "Tedim Region",
    val source: String = "Tedim Knowledge Base",
    val sourceUrl: String = "",
    val dialect: String = "Tedim-ZVS",
    val verificationStatus: String = "VERIFIED",
    val confidence: Double = 0.85,
    val recordType: String = "HISTORY",
    val citation: String = "Tedim Historical Archives"
)
