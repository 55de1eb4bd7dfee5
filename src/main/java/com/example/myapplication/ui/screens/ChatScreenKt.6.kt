/*
 * Turns chat screen actions into generations that run on a coroutine, and keeps the shared Compose
 * state consistent while they run. sendMessage and regenerateMessage build a GenerationRequest
 * from the current messages and input, then pass it to performGeneration. performGeneration claims
 * the single-generation flag, adds or updates the user message, bumps the generation counter and
 * launches performGenerationBlock in the given scope. stopGeneration undoes that claim: it bumps
 * the counter, cancels the stored Job and releases the flag. All screen state is passed in as
 * Compose holders plus one AtomicBoolean, and mapFriendlyErrorMessage turns a failure and its HTTP
 * status into a sentence for the user.
 */
package com.example.myapplication.ui.screens

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.example.myapplication.data.db.ChatHistoryRepository
import com.example.myapplication.data.models.ChatAttachment
import com.example.myapplication.data.models.ChatMessage
import com.example.myapplication.data.models.ChatSession
import com.example.myapplication.data.models.UserSettings
import com.example.myapplication.document.ContentReadException
import com.example.myapplication.engine.NetworkAiProvider
import com.example.myapplication.engine.ProviderAuthException
import com.example.myapplication.engine.ProviderQuotaExhaustedException
import com.example.myapplication.engine.ProviderServerException
import com.example.myapplication.ui.screens.chat.VoiceReply
import com.example.myapplication.ui.viewmodels.ChatViewModel
import java.io.IOException
import java.io.InterruptedIOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// State helpers used by the chat screen and the functions that start, regenerate,
// send and stop a generation, start voice chat, and turn errors into messages.

private fun premiumChatScreenContentLambda24(state: MutableIntState): Int {
    return state.intValue
}

/**
 * Each helper in this group reads or writes exactly one Compose state holder. Because these are
 * snapshot states, a write here causes any composable that reads the same holder to recompose.
 */
fun premiumChatScreenContentLambda25(state: MutableIntState, value: Int) {
    state.intValue = value
}

private fun premiumChatScreenContentLambda27(state: MutableState<String>): String {
    return state.value
}

fun premiumChatScreenContentLambda28(state: MutableState<String>, value: String) {
    state.value = value
}

fun premiumChatScreenContentLambda30(state: MutableState<Boolean>): Boolean {
    return state.value
}

fun premiumChatScreenContentLambda31(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun premiumChatScreenContentLambda33(state: MutableState<Boolean>): Boolean {
    return state.value
}

fun premiumChatScreenContentLambda34(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun premiumChatScreenContentLambda36(state: MutableState<ChatAttachment?>): ChatAttachment? {
    return state.value
}

fun premiumChatScreenContentLambda37(state: MutableState<ChatAttachment?>, attachment: ChatAttachment?) {
    state.value = attachment
}

private fun premiumChatScreenContentLambda39(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun premiumChatScreenContentLambda40(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun premiumChatScreenContentLambda42(state: MutableState<String>): String {
    return state.value
}

private fun premiumChatScreenContentLambda43(state: MutableState<String>, value: String) {
    state.value = value
}

private fun premiumChatScreenContentLambda45(state: MutableState<String>): String {
    return state.value
}

fun premiumChatScreenContentLambda46(state: MutableState<String>, value: String) {
    state.value = value
}

/**
 * This getter and the setter below are the only access to the generation counter.
 * performGeneration and stopGeneration both bump the counter through them, so the latest value
 * identifies the current generation.
 */
fun premiumChatScreenContentLambda48(state: MutableIntState): Int {
    return state.intValue
}

private fun premiumChatScreenContentLambda49(state: MutableIntState, value: Int) {
    state.intValue = value
}

private fun premiumChatScreenContentLambda51(state: MutableState<Job?>): Job? {
    return state.value
}

/**
 * Holds the Job launched by performGeneration. stopGeneration reads it back to cancel the Job,
 * then clears it to null.
 */
fun premiumChatScreenContentLambda52(state: MutableState<Job?>, job: Job?) {
    state.value = job
}

private fun premiumChatScreenContentLambda55(state: MutableState<ChatMessage?>): ChatMessage? {
    return state.value
}

fun premiumChatScreenContentLambda56(state: MutableState<ChatMessage?>, message: ChatMessage?) {
    state.value = message
}

private fun premiumChatScreenContentLambda59(state: MutableState<String?>): String? {
    return state.value
}

private fun premiumChatScreenContentLambda60(state: MutableState<String?>, value: String?) {
    state.value = value
}

fun premiumChatScreenContentLambda63(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun premiumChatScreenContentLambda64(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

fun premiumChatScreenContentLambda66(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun premiumChatScreenContentLambda67(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun premiumChatScreenContentLambda69(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun premiumChatScreenContentLambda7Lambda6(): Unit {
    return Unit
}

private fun premiumChatScreenContentLambda70(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun premiumChatScreenContentLambda72(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun premiumChatScreenContentLambda73(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun premiumChatScreenContentLambda75(state: MutableState<ChatSession?>): ChatSession? {
    return state.value
}

private fun premiumChatScreenContentLambda76(state: MutableState<ChatSession?>, session: ChatSession?) {
    state.value = session
}

private fun premiumChatScreenContentLambda78(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun premiumChatScreenContentLambda79(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

fun premiumChatScreenContentLambda81(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun premiumChatScreenContentLambda82(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun premiumChatScreenContentLambda84(state: MutableState<VoiceReply?>): VoiceReply? {
    return state.value
}

fun premiumChatScreenContentLambda85(state: MutableState<VoiceReply?>, reply: VoiceReply?) {
    state.value = reply
}

fun premiumChatScreenContentLambda87(state: MutableState<Boolean>): Boolean {
    return state.value
}

fun premiumChatScreenContentLambda88(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun premiumChatScreenContentLambda9Lambda8(): Unit {
    return Unit
}

private fun premiumChatScreenContentLambda90(state: MutableState<String?>): String? {
    return state.value
}

fun premiumChatScreenContentLambda91(state: MutableState<String?>, value: String?) {
    state.value = value
}

fun premiumChatScreenContentLambda93(state: MutableLongState): Long {
    return state.longValue
}

fun premiumChatScreenContentLambda94(state: MutableLongState, value: Long) {
    state.longValue = value
}

private fun performGeneration(
    generationActive: AtomicBoolean,
    model: ChatViewModel,
    scope: CoroutineScope,
    isBusy: MutableState<Boolean>,
    sessionIdState: State<String?>,
    isLoading: MutableState<Boolean>,
    isStreaming: MutableState<Boolean>,
    statusText: MutableState<String>,
    inputText: MutableState<String>,
    attachmentState: MutableState<ChatAttachment?>,
    editingMessageState: MutableState<ChatMessage?>,
    generationCounter: MutableIntState,
    settings: UserSettings,
    context: Context,
    repository: ChatHistoryRepository,
    snackbarHostState: SnackbarHostState,
    provider: NetworkAiProvider,
    lastErrorState: MutableState<String?>,
    responseTextState: MutableState<String?>,
    startTimeState: MutableLongState,
    tokenCountState: MutableState<Int>,
    limitHistoryState: MutableState<Boolean>,
    voiceState: MutableState<Boolean>,
    pendingState: MutableState<Boolean>,
    jobState: MutableState<Job?>,
    request: GenerationRequest
) {
    // Only one generation may run at a time.
    if (!premiumChatScreenContentLambda33(isBusy) && generationActive.compareAndSet(false, true)) {
        val query = request.query.trim()
        // The query is checked after trimming, so input that is only spaces or newlines counts as
        // empty.
        if (query.isBlank()) {
            // The compareAndSet above has already set the flag to true. Without this reset, every
            // later compareAndSet would fail and no generation could ever start again.
            generationActive.set(false)
            return
        }
        val storedSessionId = premiumChatScreenContentLambda14(sessionIdState)
        // Falls back to "new" when no session is selected.
        val sessionId = storedSessionId ?: "new"
        // These flags are set before the message list changes and before the coroutine launches,
        // so the UI shows the busy state as soon as the request is accepted.
        premiumChatScreenContentLambda19(isLoading, true)
        premiumChatScreenContentLambda31(isStreaming, true)
        premiumChatScreenContentLambda46(statusText, "Processing")
        // There are three cases. A new send adds a user message. An edit rewrites the existing
        // message. A regenerate, where addUserMessage is false and editedMessage is null, leaves
        // the message list untouched.
        if (request.addUserMessage) {
            // The composer is emptied before the message is added. The attachment still reaches
            // the model through request.attachment, not through attachmentState.
            premiumChatScreenContentLambda28(inputText, "")
            premiumChatScreenContentLambda37(attachmentState, null)
            model.addMessage(
                ChatMessage(
                    sessionId = sessionId,
                    sender = "user",
                    content = query,
                    attachment = request.attachment
                )
            )
        } else if (request.editedMessage != null) {
            // copy keeps the message's id and other fields and replaces only content with the
            // trimmed query. Editing mode ends here, so the composer returns to normal sending.
            model.updateMessage(request.editedMessage.copy(content = query))
            premiumChatScreenContentLambda56(editingMessageState, null)
            premiumChatScreenContentLambda28(inputText, "")
        }
        // The counter is incremented and then read back as this generation's id. For example, a
        // counter of 4 becomes 5 and generationId is 5. A later stopGeneration raises it to 6, so
        // id 5 no longer equals the counter.
        premiumChatScreenContentLambda49(generationCounter, premiumChatScreenContentLambda48(generationCounter) + 1)
        val generationId = premiumChatScreenContentLambda48(generationCounter)
        // The launched Job is stored so that stopGeneration can cancel this exact coroutine.
        premiumChatScreenContentLambda52(
            jobState,
            scope.launch {
                // The coroutine gets the same flag, counter and state holders, together with the
                // generationId captured above, so it can compare that id against the live counter.
                performGenerationBlock(
                    request = request,
                    query = query,
                    settings = settings,
                    model = model,
                    sessionId = sessionId,
                    context = context,
                    repository = repository,
                    generationId = generationId,
                    snackbarHostState = snackbarHostState,
                    provider = provider,
                    generationActive = generationActive,
                    statusText = statusText,
                    lastErrorState = lastErrorState,
                    responseTextState = responseTextState,
                    startTimeState = startTimeState,
                    tokenCountState = tokenCountState,
                    limitHistoryState = limitHistoryState,
                    sessionIdState = sessionIdState,
                    voiceState = voiceState,
                    generationCounter = generationCounter,
                    pendingState = pendingState,
                    isStreaming = isStreaming,
                    jobState = jobState
                )
            }
        )
    }
}

private fun regenerateMessage(
    isStreaming: MutableState<Boolean>,
    isBusy: MutableState<Boolean>,
    messagesState: State<List<ChatMessage>>,
    limitHistoryState: MutableState<Boolean>,
    generationActive: AtomicBoolean,
    model: ChatViewModel,
    scope: CoroutineScope,
    sessionIdState: State<String?>,
    isLoading: MutableState<Boolean>,
    statusText: MutableState<String>,
    inputText: MutableState<String>,
    attachmentState: MutableState<ChatAttachment?>,
    editingMessageState: MutableState<ChatMessage?>,
    generationCounter: MutableIntState,
    settings: UserSettings,
    context: Context,
    repository: ChatHistoryRepository,
    snackbarHostState: SnackbarHostState,
    provider: NetworkAiProvider,
    lastErrorState: MutableState<String?>,
    responseTextState: MutableState<String?>,
    startTimeState: MutableLongState,
    tokenCountState: MutableState<Int>,
    voiceState: MutableState<Boolean>,
    pendingState: MutableState<Boolean>,
    jobState: MutableState<Job?>,
    message: ChatMessage
) {
    // Regenerating is ignored while a reply is streaming or the screen is busy. performGeneration
    // still performs its own compareAndSet on generationActive.
    if (!premiumChatScreenContentLambda30(isStreaming) && !premiumChatScreenContentLambda33(isBusy)) {
        val index = premiumChatScreenContentLambda12(messagesState).indexOfFirst { it.id == message.id }
        // An index of -1 means the message is no longer in the list. An index of 0 means there is
        // nothing before it to use as a prompt.
        if (index <= 0) {
            return
        }
        // The prompt is the nearest user message before the one being regenerated.
        val userIndex = (index - 1 downTo 0).firstOrNull { premiumChatScreenContentLambda12(messagesState).get(it).sender == "user" } ?: -1
        if (userIndex < 0) {
            return
        }
        val userMessage = premiumChatScreenContentLambda12(messagesState).get(userIndex)
        // A blank user message gives no prompt, so nothing is regenerated.
        if (userMessage.content.isBlank()) {
            return
        }
        // Earlier messages go along as context only when the toggle is on, at most 12.
        val history = premiumChatScreenContentLambda12(messagesState)
            .take(userIndex)
            .takeLast(if (premiumChatScreenContentLambda63(limitHistoryState)) 12 else 0)
            .map { it.content }
        // The request reuses the original user message's content and attachment. Because
        // addUserMessage is false and editedMessage is null, performGeneration adds and edits no
        // message.
        performGeneration(
            generationActive = generationActive,
            model = model,
            scope = scope,
            isBusy = isBusy,
            sessionIdState = sessionIdState,
            isLoading = isLoading,
            isStreaming = isStreaming,
            statusText = statusText,
            inputText = inputText,
            attachmentState = attachmentState,
            editingMessageState = editingMessageState,
            generationCounter = generationCounter,
            settings = settings,
            context = context,
            repository = repository,
            snackbarHostState = snackbarHostState,
            provider = provider,
            lastErrorState = lastErrorState,
            responseTextState = responseTextState,
            startTimeState = startTimeState,
            tokenCountState = tokenCountState,
            limitHistoryState = limitHistoryState,
            voiceState = voiceState,
            pendingState = pendingState,
            jobState = jobState,
            request = GenerationRequest(
                query = userMessage.content,
                historyPairs = history,
                attachment = userMessage.attachment,
                addUserMessage = false,
                editedMessage = null
            )
        )
    }
}

private fun sendMessage(
    generationActive: AtomicBoolean,
    isStreaming: MutableState<Boolean>,
    isBusy: MutableState<Boolean>,
    attachmentState: MutableState<ChatAttachment?>,
    inputText: MutableState<String>,
    editingMessageState: MutableState<ChatMessage?>,
    messagesState: State<List<ChatMessage>>,
    limitHistoryState: MutableState<Boolean>,
    model: ChatViewModel,
    scope: CoroutineScope,
    sessionIdState: State<String?>,
    isLoading: MutableState<Boolean>,
    statusText: MutableState<String>,
    generationCounter: MutableIntState,
    settings: UserSettings,
    context: Context,
    repository: ChatHistoryRepository,
    snackbarHostState: SnackbarHostState,
    provider: NetworkAiProvider,
    lastErrorState: MutableState<String?>,
    responseTextState: MutableState<String?>,
    startTimeState: MutableLongState,
    tokenCountState: MutableState<Int>,
    voiceState: MutableState<Boolean>,
    pendingState: MutableState<Boolean>,
    jobState: MutableState<Job?>
) {
    // Unlike regenerateMessage, this path also reads generationActive up front. That way a send
    // that cannot start does not read the input or build any history.
    if (!premiumChatScreenContentLambda30(isStreaming) && !premiumChatScreenContentLambda33(isBusy) && !generationActive.get()) {
        val attachment = premiumChatScreenContentLambda36(attachmentState)
        // Returns only when both the text and the attachment are missing. An attachment alone is
        // enough to send.
        if (premiumChatScreenContentLambda27(inputText).isBlank() && attachment == null) {
            return
        }
        // An attachment sent without text asks for a summary of the file.
        val text = premiumChatScreenContentLambda27(inputText).trim().ifBlank {
            "Please summarize the readable text in ${attachment?.fileName ?: "attached file"}."
        }
        // In editing mode, the text replaces the content of the message being edited instead of
        // being added as a new message.
        val editingMessage = premiumChatScreenContentLambda55(editingMessageState)
        if (editingMessage != null) {
            val index = premiumChatScreenContentLambda12(messagesState).indexOfFirst { it.id == editingMessage.id }
            // History stops just before the edited message, so the old content of that message and
            // any later messages are not sent. An index of -1 or 0 gives no history.
            val history = if (index > 0) {
                premiumChatScreenContentLambda12(messagesState)
                    .take(index)
                    .takeLast(if (premiumChatScreenContentLambda63(limitHistoryState)) 12 else 0)
                    .map { it.content }
            } else {
                emptyList()
            }
            // The edited message keeps its own attachment. Any attachment currently in
            // attachmentState is not used on this path.
            performGeneration(
                generationActive = generationActive,
                model = model,
                scope = scope,
                isBusy = isBusy,
                sessionIdState = sessionIdState,
                isLoading = isLoading,
                isStreaming = isStreaming,
                statusText = statusText,
                inputText = inputText,
                attachmentState = attachmentState,
                editingMessageState = editingMessageState,
                generationCounter = generationCounter,
                settings = settings,
                context = context,
                repository = repository,
                snackbarHostState = snackbarHostState,
                provider = provider,
                lastErrorState = lastErrorState,
                responseTextState = responseTextState,
                startTimeState = startTimeState,
                tokenCountState = tokenCountState,
                limitHistoryState = limitHistoryState,
                voiceState = voiceState,
                pendingState = pendingState,
                jobState = jobState,
                request = GenerationRequest(
                    query = text,
                    historyPairs = history,
                    attachment = editingMessage.attachment,
                    addUserMessage = false,
                    editedMessage = editingMessage
                )
            )
            // Returning here keeps the edit path from also sending the text as a new message
            // below.
            return
        }
        // History is read before performGeneration adds the new user message, so the query itself
        // is not part of the history. For example, with 20 messages and the toggle on, indices 8
        // to 19 are sent.
        val history = premiumChatScreenContentLambda12(messagesState)
            .takeLast(if (premiumChatScreenContentLambda63(limitHistoryState)) 12 else 0)
            .map { it.content }
        // editedMessage is left at its default in this request. addUserMessage = true makes
        // performGeneration clear the composer and append the new message.
        performGeneration(
            generationActive = generationActive,
            model = model,
            scope = scope,
            isBusy = isBusy,
            sessionIdState = sessionIdState,
            isLoading = isLoading,
            isStreaming = isStreaming,
            statusText = statusText,
            inputText = inputText,
            attachmentState = attachmentState,
            editingMessageState = editingMessageState,
            generationCounter = generationCounter,
            settings = settings,
            context = context,
            repository = repository,
            snackbarHostState = snackbarHostState,
            provider = provider,
            lastErrorState = lastErrorState,
            responseTextState = responseTextState,
            startTimeState = startTimeState,
            tokenCountState = tokenCountState,
            limitHistoryState = limitHistoryState,
            voiceState = voiceState,
            pendingState = pendingState,
            jobState = jobState,
            request = GenerationRequest(
                query = text,
                historyPairs = history,
                attachment = attachment,
                addUserMessage = true
            )
        )
    }
}

private fun startVoiceChat(
    voiceReplyState: MutableState<VoiceReply?>,
    transcriptState: MutableState<String?>,
    voiceChatActive: MutableState<Boolean>
) {
    // Any reply and transcript from an earlier voice session are cleared before the voice chat is
    // marked active. This way the new session starts with neither.
    premiumChatScreenContentLambda85(voiceReplyState, null)
    premiumChatScreenContentLambda91(transcriptState, null)
    premiumChatScreenContentLambda82(voiceChatActive, true)
}

private fun stopGeneration(
    generationActive: AtomicBoolean,
    generationCounter: MutableIntState,
    jobState: MutableState<Job?>,
    isStreaming: MutableState<Boolean>,
    statusText: MutableState<String>,
    isLoading: MutableState<Boolean>
) {
    // The counter is bumped before cancelling, so the generationId held by the running block no
    // longer matches the current counter.
    premiumChatScreenContentLambda49(generationCounter, premiumChatScreenContentLambda48(generationCounter) + 1)
    val job = premiumChatScreenContentLambda51(jobState)
    // Cancelling is a no-op when no job is stored. The job reference is then dropped so that a
    // second stop has nothing to cancel.
    job?.cancel()
    premiumChatScreenContentLambda52(jobState, null)
    premiumChatScreenContentLambda31(isStreaming, false)
    // Releasing the flag lets the next compareAndSet in performGeneration succeed. Without it, no
    // new generation could start after a stop.
    generationActive.set(false)
    premiumChatScreenContentLambda46(statusText, "Cancelled")
    premiumChatScreenContentLambda88(isLoading, false)
}

private fun mapFriendlyErrorMessage(error: Throwable, statusCode: Int): String {
    // Branches are tried in order and the first match wins. HTTP status checks come before
    // exception types, so a status of 503 reports the service message even when the exception is a
    // timeout.
    return when {
        // A content read failure shows its own message, or a fixed fallback when that message is
        // null.
        error is ContentReadException -> error.message ?: "စာကို ဖတ်မရပါ။"
        // A statusCode that matches none of these values, for example 0, leaves the choice to the
        // exception type alone.
        statusCode == 401 || statusCode == 403 || error is ProviderAuthException ->
            "Authentication failed. Please sign in again."
        statusCode == 429 || error is ProviderQuotaExhaustedException ->
            "AI usage limit reached. Please try again later."
        // The range 500..599 is inclusive, so both 500 and 599 count as server errors.
        statusCode in 500..599 || error is ProviderServerException ->
            "AI service is temporarily unavailable. Please try again."
        // SocketTimeoutException is a subclass of InterruptedIOException, which is a subclass of
        // IOException. This branch must therefore stay above the IOException branch, or timeouts
        // would be reported as having no connection.
        error is SocketTimeoutException || error is InterruptedIOException ->
            "Request timed out. Please check your connection and try again."
        // The IOException check catches every remaining I/O failure, including
        // UnknownHostException, which is itself an IOException.
        error is UnknownHostException || error is IOException ->
            "No internet connection. Please verify your network."
        else -> "Unable to process request. Please try again."
    }
}
