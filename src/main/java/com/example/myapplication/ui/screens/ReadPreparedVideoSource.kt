/*
 * Forwards a video source string and the user's settings to the provider's readVideoSource and
 * returns its suspended result unchanged.
 */
package com.example.myapplication.ui.screens

import com.example.myapplication.data.models.UserSettings
import com.example.myapplication.engine.NetworkAiProvider

private suspend fun readPreparedVideoSource(
    source: String,
    provider: NetworkAiProvider,
    settings: UserSettings
) = provider.readVideoSource(source, settings)
