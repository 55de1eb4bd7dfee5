/*
 * Implements AiProvider by passing every generation and translation request unchanged to one
 * NetworkAiProvider, a new instance by default. It also offers generation with prior context and
 * lets callers check or reset availability, and that state lives only in the network provider.
 */
package com.example.myapplication.engine

class DefaultAiProvider(
    private val networkProvider: NetworkAiProvider = NetworkAiProvider()
) : AiProvider {
    override suspend fun generateTedimResponse(
        prompt: String,
        settings: com.example.myapplication.data.models.UserSettings
    ): String? {
        return networkProvider.generateTedimResponse(prompt, settings)
    }

    suspend fun generateTedimResponseWithContext(
        prompt: String,
        context: List<String>,
        settings: com.example.myapplication.data.models.UserSettings
    ): String? {
        return networkProvider.generateTedimResponseWithContext(prompt, context, settings)
    }

    /**
     * Returns true only while the network provider reports QUOTA_EXHAUSTED or UNAUTHORIZED, and
     * every other state counts as available.
     */
    fun isProviderTemporarilyUnavailable(): Boolean {
        val state = networkProvider.currentState
        return state == com.example.myapplication.engine.NetworkProviderState.QUOTA_EXHAUSTED || networkProvider.currentState == com.example.myapplication.engine.NetworkProviderState.UNAUTHORIZED
    }

    fun resetProviderAvailability() {
        networkProvider.resetState()
    }

    @Throws(ProviderServerException::class)
    override suspend fun translate(
        text: String,
        sourceLanguage: String,
        targetLanguage: String,
        settings: com.example.myapplication.data.models.UserSettings
    ): String? {
        return networkProvider.translate(text, sourceLanguage, targetLanguage, settings)
    }
}
