/*
 * Suspends while the view model adds the document at the given URI, returning its result.
 */
package com.example.myapplication.feature.chat

import android.net.Uri

internal suspend fun addDocumentFrom(model: ChatViewModel, uri: Uri) = model.addDocument(uri)
