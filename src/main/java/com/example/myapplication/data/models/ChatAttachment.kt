package com.example.myapplication.data.models

/**
 * Represents a file attachment in the chat.
 */
data class ChatAttachment(
    val fileName: String,
    val fileSizeFormatted: String,
    val fileSizeBytes: Long,
    val mimeType: String,
    val fileExtension: String,
    val attachmentType: AttachmentType,
    val uriString: String? = null,
    val extractedText: String? = null,
    val thumbnailBase64: String? = null,
)
