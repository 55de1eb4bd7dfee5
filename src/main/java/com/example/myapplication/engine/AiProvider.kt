/*
 * Contract for a text-generation backend: Tedim responses with settings, plain generation using
 * default UserSettings, and translation between named languages.
 */
package com.example.myapplication.engine

import com.example.myapplication.data.models.UserSettings

interface AiProvider {
    suspend fun generateTedimResponse(prompt: String, settings: UserSettings): String?
    suspend fun generate(prompt: String): String? = generateTedimResponse(prompt, UserSettings())
    @Throws(ProviderServerException::class)
    suspend fun translate(text: String, sourceLanguage: String = "Auto", targetLanguage: String = "TEDIM", settings: UserSettings): String?
}
