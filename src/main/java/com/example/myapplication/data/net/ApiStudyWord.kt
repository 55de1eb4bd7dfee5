/*
 * Serializable study-word record; every field has an empty default, so absent keys still decode.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
data class ApiStudyWord(
    val word: String = "",
    val original: String = "",
    val transliteration: String = "",
    val meaning: String = ""
)
