/*
 * Saves the chosen ModelMode into settings and copies every other field unchanged.
 */
package com.example.myapplication.feature.chat

import com.example.myapplication.data.ModelMode

suspend fun chatViewModelSetModel1(
    model: ChatViewModel,
    mode: ModelMode
) {
    model.settingsStore.update {
        it.copy(
            model = mode,
        )
    }
}
