package com.example.myapplication.data.models

/**
 * Configuration model representing a parallel corpus source,
 * with its language mapping and licensing attribution.
 */
data class ZomiDatasetConfig(
    val id: String,
    val name: String,
    val repository: String,
    val url: String,
    val sourceLanguage: String,
    val targetLanguage: String,
    val sourceColumn: String, // column holding the source-language text
    val targetColumn: String, // column holding the target-language text
    val split: String, // 'train', 'test', etc.
    val approximateRows: Long,
    val license: String,
    val citation: String,
    val isEnabled: Boolean = true
)
