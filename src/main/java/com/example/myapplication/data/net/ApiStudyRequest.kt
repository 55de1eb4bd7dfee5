/*
 * Serializable request for one verse, given by version, book, chapter and language; every field is
 * required.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
data class ApiStudyRequest(
    val version: String,
    val book: String,
    val chapter: Int,
    val verse: Int,
    val language: String
)
