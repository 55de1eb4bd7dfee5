/*
 * Chat provider presets of the older chat screen (ui/screens/ChatScreen*): the picker lists them,
 * the screen stores the chosen id in prefs ("selected_provider_id", default "gemini") and looks the
 * preset up again by id. Every preset is served by the same cloud backend (engine/NetworkAiProvider).
 */
package com.example.myapplication.data.models

data class ProviderPreset(val id: String, val name: String)

object ProviderRegistry {
    val presets: List<ProviderPreset> = listOf(ProviderPreset("gemini", "Gemini"))

    /** An unknown id falls back to the first preset. */
    fun getPreset(id: String): ProviderPreset = presets.firstOrNull { it.id == id } ?: presets.first()
}
