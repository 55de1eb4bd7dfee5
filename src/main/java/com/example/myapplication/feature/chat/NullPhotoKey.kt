/*
 * Ignores the photo path and message pair it is given and returns null for every item.
 */
package com.example.myapplication.feature.chat

import com.example.myapplication.data.db.Message

// Default content type for the photo grid: every item yields null.
internal object NullPhotoKey : (Pair<String, Message>) -> String? {
    override fun invoke(m: Pair<String, Message>): String? = null
}
