/*
 * Serializable file payload whose MIME type defaults to generic binary and whose size defaults to
 * zero.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
data class ApiFile(
    val name: String,
    val mime: String = "application/octet-stream",
    val size: Long = 0,
    val data: String
)
