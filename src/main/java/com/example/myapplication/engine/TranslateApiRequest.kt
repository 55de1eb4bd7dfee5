package com.example.myapplication.engine

/**
 * Request payload for the translation API.
 */
data class TranslateApiRequest(
    val text: String,
    val source_language: String = "auto",
    val target_language: String = "tedim"
)
