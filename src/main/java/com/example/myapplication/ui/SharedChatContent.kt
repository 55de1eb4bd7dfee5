/*
 * Holds one shared chat item: an id, its text and an optional URI.
 */
package com.example.myapplication.ui

import android.net.Uri

data class SharedChatContent(
    val id: Long,
    val text: String,
    val uri: Uri?
)
