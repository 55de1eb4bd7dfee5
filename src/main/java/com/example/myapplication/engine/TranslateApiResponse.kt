package com.example.myapplication.engine

/**
 * Response from the translation API.
 */
data class TranslateApiResponse(
    val translated_text: String? = null,
    val target_language: String = "tedim",
    val verified: Boolean = false,
    val dataset: String? = null,
    val dataset_id: String? = null,
    val source_repository: String? = null,
    val license: String? = null,
    val chunk_file: String? = null,
    val source_index: Long? = null,
    val source_worker: String? = null
)
