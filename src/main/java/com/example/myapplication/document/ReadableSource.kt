/*
 * Holds a piece of text and its title, with an optional source URL.
 */
package com.example.myapplication.document

data class ReadableSource(
    val title: String,
    val text: String,
    val url: String? = null,
)
