/*
 * Runs one chat request from start to finish and writes the assistant reply into the view model. A
 * plain new question is first checked against exact verified references. Any other input is
 * prepared, sent to the network provider along with the chosen history, and the answer is trimmed.
 * Status text, the voice reply hand-off and the generating flag are Compose states shared with the
 * caller, which reads them to update the UI. Every request captures requestEpoch, and its results,
 * errors and cleanup apply only while that still equals generationEpoch, so a newer request takes
 * over the shared state.
 */
package com.example.myapplication.ui.screens

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.example.myapplication.data.db.ChatHistoryRepository
import com.example.myapplication.data.models.ChatMessage
import com.example.myapplication.data.models.UserSettings
import com.example.myapplication.data.models.VerificationStatus
import com.example.myapplication.document.ChatContentProcessor
import com.example.myapplication.document.ContentRules
import com.example.myapplication.engine.ExactReferenceMatcher
import com.example.myapplication.engine.NetworkAiProvider
import com.example.myapplication.engine.NetworkProviderState
import com.example.myapplication.ui.screens.chat.VoiceReply
import com.example.myapplication.ui.viewmodels.ChatViewModel
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

/**
 * Every state parameter is shared with the caller, so each write here shows up in the UI;
 * memoryEnabled, currentSessionId and deepThinkingEnabled are only read.
 */
class PerformGeneration(
    private val request: GenerationRequest,
    private val cleanQuery: String,
    private val userSettings: UserSettings,
    private val chatViewModel: ChatViewModel,
    private val targetSessionId: String,
    private val appContext: Context,
    private val repository: ChatHistoryRepository,
    private val requestEpoch: Int,
    private val snackbarHostState: SnackbarHostState,
    private val provider: NetworkAiProvider,
    private val sendLock: AtomicBoolean,
    private val requestStatus: MutableState<String?>,
    private val voiceModeOpen: MutableState<Boolean>,
    private val voiceReplyPending: MutableState<Boolean>,
    private val voiceReplySerial: MutableLongState,
    private val voiceReply: MutableState<VoiceReply?>,
    private val memoryEnabled: MutableState<Boolean>,
    private val currentSessionId: State<String?>,
    private val deepThinkingEnabled: MutableState<Boolean>,
    private val generationEpoch: MutableIntState,
    private val voiceError: MutableState<String?>,
    private val generating: MutableState<Boolean>,
    private val currentGenerationJob: MutableState<Job?>
) {
    suspend fun perform() {
        val resolvedSessionId = targetSessionId
        try {
            // The exact lookup runs only for a new user message with no edit, no attachment, no
            // URLs and no translation request. Any of these sends the query down the full path.
            val exact = if (request.addUserMessage && request.editedMessage == null && request.attachment == null && ContentRules.urls(cleanQuery).isEmpty() && !ContentRules.isTranslation(cleanQuery)) {
                ExactReferenceMatcher.findExactMatch(cleanQuery, userSettings.defaultAiLanguage)
            } else {
                null
            }
            if (exact != null) {
                // A confidence of 1.0 and a fixed citation mark this reply as a verified reference
                // rather than generated text.
                chatViewModel.addMessage(ChatMessage(
                    sessionId = resolvedSessionId,
                    sender = "assistant",
                    content = exact.translatedText,
                    verificationStatus = exact.verificationStatus,
                    citations = listOf("Exact Verified Reference"),
                    confidenceScore = 1.0
                ))
                requestStatus.value = "Reference found"
                if (voiceModeOpen.value && voiceReplyPending.value) {
                    // The pre-increment gives every voice reply a new serial, so a repeat of the
                    // same text still counts as a new reply. Clearing pending stops a second reply
                    // for the same request.
                    voiceReply.value = VoiceReply(++voiceReplySerial.value, exact.translatedText)
                    voiceReplyPending.value = false
                }
            } else {
                requestStatus.value = "Ngaihsun lai..."
                // The lambda receives a flag and returns true only when that flag is set, the
                // provider is connected and the setting names GROQ_FREE.
                val prepared = ChatContentProcessor.prepare(appContext, cleanQuery, request.attachment) { onProgress ->
                    provider.currentState == NetworkProviderState.AI_CONNECTED && userSettings.aiProvider == "GROQ_FREE" && onProgress
                }

                // Messages from other sessions are added only when memory is on
                val recentHistory = if (memoryEnabled.value) {
                    (request.history + repository.getRecentMessages(12).filter { it.sessionId != currentSessionId.value }.takeLast(6).map { "${it.sender}: ${it.content}" }).takeLast(12)
                } else {
                    // When memory is on, up to six messages from other sessions, taken from the
                    // latest twelve, are added after request.history and the list is cut to
                    // twelve. For example, ten history lines plus six others keeps the last four
                    // of history and all six others.
                    emptyList()
                }

                // Deep thinking reaches the provider only when both the UI toggle and the thinking
                // flag from the prepared content are true.
                val answer = prepared.answer(
                    userSettings.defaultAiLanguage,
                    { status -> requestStatus.value = status },
                    { prompt, filesUri, strict, thinking ->
                        provider.generateResponse(prompt, userSettings, recentHistory, filesUri, strict, deepThinkingEnabled.value && thinking)
                    }
                ).trim()

                // If the job was cancelled while waiting, this throws, so control goes to the
                // Cancelled branch and no answer is posted.
                currentCoroutineContext().ensureActive()
                val latestRequestEpoch = requestEpoch
                // A newer request has changed generationEpoch. Returning drops this answer, and
                // the finally block then leaves the shared flags to that request.
                if (latestRequestEpoch != generationEpoch.intValue) return
                if (answer.isBlank()) {
                    requestStatus.value = "Empty response"
                    voiceError.value = "AI returned an empty answer. Tap the microphone to retry."
                    voiceReplyPending.value = false
                    generating.value = false
                    currentGenerationJob.value = null
                    sendLock.set(false)
                    snackbarHostState.showSnackbar("\u1010\u1031\u102c\u1004\u103a\u1038\u1015\u1014\u103a\u1015\u102b\u101e\u100a\u103a\u104a \u1021\u1016\u103c\u1031\u1011\u102f\u1010\u103a\u1015\u1031\u1038\u101b\u1014\u103a \u1021\u1001\u1000\u103a\u1021\u1001\u1032\u101b\u103e\u102d\u1014\u1031\u1015\u102b\u101e\u100a\u103a\u104b")
                } else {
                    // The reply is marked AI_GENERATED when a reader was needed or the provider is
                    // connected. Otherwise it is stored as UNVERIFIED with status "Local
                    // response".
                    val used = prepared.needsReader || provider.currentState == NetworkProviderState.AI_CONNECTED
                    chatViewModel.addMessage(ChatMessage(
                        sessionId = resolvedSessionId,
                        sender = "assistant",
                        content = answer,
                        verificationStatus = if (used) VerificationStatus.AI_GENERATED else VerificationStatus.UNVERIFIED,
                        citations = prepared.citations
                    ))
                    requestStatus.value = if (used) "Ready" else "Local response"
                    if (voiceModeOpen.value && voiceReplyPending.value) {
                        voiceReply.value = VoiceReply(++voiceReplySerial.value, answer)
                        voiceReplyPending.value = false
                    }
                }
            }
        } catch (throwable: CancellationException) {
            // A cancellation for a request that has already been replaced leaves the newer
            // request's status untouched.
            if (requestEpoch != generationEpoch.intValue) return
            requestStatus.value = "Cancelled"
            voiceReplyPending.value = false
        } catch (throwable: Exception) {
            if (requestEpoch != generationEpoch.intValue) return
            requestStatus.value = "Request failed"
            voiceError.value = mapFriendlyErrorMessage(throwable, provider.lastHttpCode)
            voiceReplyPending.value = false
            generating.value = false
            currentGenerationJob.value = null
            sendLock.set(false)
            snackbarHostState.showSnackbar(mapFriendlyErrorMessage(throwable, provider.lastHttpCode))
        } finally {
            // Only the current request resets generating, clears the job and releases sendLock,
            // which lets the next send start.
            if (requestEpoch == generationEpoch.intValue) {
                generating.value = false
                currentGenerationJob.value = null
                sendLock.set(false)
            }
        }
    }
}
