package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

/**
 * The structured items of a study. Every field is optional in the payload and
 * falls back to an empty value.
 */
@Serializable
data class ApiStudy(
    val summary: String = "",
    val context: String = "",
    val meaning: String = "",
    val words: List<ApiStudyWord> = emptyList(),
    val crossRefs: List<ApiStudyRef> = emptyList(),
    val application: String = "",
    val prayer: String = "",
)
