/*
 * Titled draft content; id defaults to a new random UUID string.
 */
package com.example.myapplication.ui.screens

internal data class DocumentDraft(
    val id: String = java.util.UUID.randomUUID().toString(),
    val title: String,
    val content: String
)
