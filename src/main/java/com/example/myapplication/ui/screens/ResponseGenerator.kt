/*
 * generateResponse picks the reply path from prepared.needsReader. Plain messages go to a
 * context-aware generation call that uses memory entries and the optional deep-thinking prefix.
 * Content that needs a reader must go online through one HTTPS chat call without history. Local
 * mode or a fallback reply becomes a ContentReadException carrying user-facing text.
 */
package com.example.myapplication.ui.screens

import androidx.compose.runtime.MutableState
import com.example.myapplication.data.models.UserSettings
import com.example.myapplication.document.ContentReadException
import com.example.myapplication.document.PreparedChatContent
import com.example.myapplication.engine.NetworkAiProvider

private suspend fun generateResponse(
    message: String,
    prepared: PreparedChatContent,
    userSettings: UserSettings,
    provider: NetworkAiProvider,
    memoryContext: List<String>,
    deepThinkingEnabled: MutableState<Boolean>
): String {
    if (!prepared.needsReader) {
        // With deep thinking on, an instruction paragraph is placed before the user's text,
        // separated by a blank line.
        val promptMessage = if (deepThinkingEnabled.value) {
            "Think carefully and give a well-reasoned answer.\n\n" + message
        } else {
            message
        }
        return provider.generateTedimResponseWithContext(promptMessage, memoryContext, userSettings)
    }

    // Local mode cannot read files or links, so this path fails before any network request is
    // made.
    if (userSettings.isLocalMode) {
        throw ContentReadException(
            "ဖိုင်/link ဘာသာပြန်ဖို့ AI ချိတ်ဆက်မှုလိုပါတယ်။ Settings မှာ online AI ရွေးပေးပါ။"
        )
    }

    // The reader path sends only the message; memoryContext and the deep-thinking prefix are not
    // used here.
    val result = provider.executeHttpsChatCall(
        message = message,
        conversationHistory = emptyList(),
        userSettings = userSettings
    )
    // A fallback or local reply means the online AI did not actually answer.
    val fallback = result.is_fallback ||
        result.provider_state?.contains("fallback", ignoreCase = true) == true ||
        result.provider_state?.contains("local", ignoreCase = true) == true

    // The checks ignore case, so a provider_state such as "Local-Fallback" counts; a null
    // provider_state counts only if is_fallback is set.
    if (fallback) {
        throw ContentReadException(
            "AI ချိတ်ဆက်မရလို့ ဘာသာမပြန်နိုင်ပါ။ Backend နဲ့ billing အခြေအနေကို စစ်ပေးပါ။"
        )
    }
    return result.text
}
