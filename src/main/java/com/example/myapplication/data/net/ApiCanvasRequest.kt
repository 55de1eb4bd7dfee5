package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

/**
 * Request body for a canvas run:
 *  - [doc] — the current document text.
 *  - [instruction] — the user's instruction.
 *  - [selection] — highlighted text, or null for the whole doc.
 *  - [kind] — the document kind, "text" by default.
 *  - [language] — optional language hint, empty by default.
 */
@Serializable
data class ApiCanvasRequest(
    val doc: String,
    val instruction: String,
    val selection: String? = null,
    val kind: String = "text",
    val language: String = ""
)
