/*
 * One chat attachment, carrying inline text or base64 data.
 */
package com.example.myapplication.engine

data class AttachmentPayload(
    val name: String,
    val type: String,
    val size: String,
    val content: String? = null,
    val base64: String? = null
)
