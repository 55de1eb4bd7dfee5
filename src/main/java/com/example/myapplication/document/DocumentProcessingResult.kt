/*
 * Models the four outcomes of processing a document. Only Success carries a stored entity; the
 * others carry text describing the format, the rejection or the failure.
 */
package com.example.myapplication.document

import com.example.myapplication.data.db.RagDocumentEntity

sealed class DocumentProcessingResult {
    data class Success(val entity: RagDocumentEntity) : DocumentProcessingResult()
    data class Unsupported(val format: String, val reason: String) : DocumentProcessingResult()
    data class Rejected(val reason: String) : DocumentProcessingResult()
    data class Error(val message: String) : DocumentProcessingResult()
}
