/*
 * Three connection states for the AI provider; the companion object gives these same states more
 * detailed names.
 */
package com.example.myapplication.engine

enum class NetworkProviderState {
    AI_CONNECTED,
    AI_ERROR,
    LOCAL_FALLBACK;

    companion object {
        // Aliases mapping detailed states onto the base states
        val ONLINE = AI_CONNECTED

        /**
         * Aliases share instances, so UNAUTHORIZED == SERVER_ERROR holds.
         */
        val UNAUTHORIZED = AI_ERROR

        val OFFLINE_LOCAL = LOCAL_FALLBACK

        val QUOTA_EXHAUSTED = AI_ERROR

        val SERVER_ERROR = AI_ERROR
        val NETWORK_ERROR = AI_ERROR
    }
}
