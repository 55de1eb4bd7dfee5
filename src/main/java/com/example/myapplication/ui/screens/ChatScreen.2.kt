/*
 * Draws the chat input area from state holders the caller owns and passes in, plus a small wrapper
 * that shows snackbars. Each recomposition reads the attachment, input, busy and voice holders to
 * decide which controls appear. Button and composer callbacks write back into those same holders,
 * so every edit flows back through the caller's state. The busy and voice flags act together as
 * one lock: while either is true, the extracted-text and quick-prompt buttons are disabled and the
 * voice-chat request is ignored.
 */
package com.example.myapplication.ui.screens

import android.content.Context
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.myapplication.data.db.ChatHistoryRepository
import com.example.myapplication.data.models.ChatAttachment
import com.example.myapplication.data.models.ChatMessage
import com.example.myapplication.data.models.UserSettings
import com.example.myapplication.document.ContentRules
import com.example.myapplication.engine.NetworkAiProvider
import com.example.myapplication.ui.screens.chat.ChatComposer
import com.example.myapplication.ui.viewmodels.ChatViewModel
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope

/**
 * Only attachmentState, busyState, voiceState, promptState, showExtractedTextState, inputState,
 * messageState and state21 are read or written directly here. The rest are passed through to
 * sendMessage, stopGeneration and startVoiceChat.
 */
@Composable
private fun ChatScreenBody(
    ab: AtomicBoolean, uiState: State<Any?>, listState: State<Any?>, model: ChatViewModel, scope: CoroutineScope,
    settings: UserSettings, context: Context, provider: NetworkAiProvider, repository: ChatHistoryRepository,
    attachmentState: MutableState<ChatAttachment?>,
    busyState: MutableState<Boolean>, voiceState: MutableState<Boolean>, promptState: MutableState<String>,
    showExtractedTextState: MutableState<Boolean>, inputState: MutableState<String>, messageState: MutableState<ChatMessage?>,
    state9: MutableState<Any>, state10: MutableState<Any>, state11: MutableState<Any?>, intState: MutableIntState,
    snackbarState: SnackbarHostState, state14: MutableState<Any>, state15: MutableState<Any>,
    longState: MutableLongState, state17: MutableState<Any>, state18: MutableState<Any>,
    state19: MutableState<Any>, state20: MutableState<Any>, state21: MutableState<Boolean>
) {
    // imePadding and navigationBarsPadding keep the column above the on-screen keyboard and the
    // navigation bar. Children stack from the top at the start edge, except where a child sets its
    // own alignment.
    Column(
        modifier = Modifier
            .imePadding()
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
            // The button appears only when the attachment has extracted text with at least one
            // non-whitespace character. The click handler re-reads the attachment when it runs, so
            // orEmpty turns a cleared attachment into an empty prompt instead of null.
            attachmentState.value?.extractedText?.takeIf { it.isNotBlank() }?.let {
                TextButton(
                    enabled = !busyState.value && !voiceState.value,
                    onClick = {
                        promptState.value = attachmentState.value?.extractedText.orEmpty()
                        showExtractedTextState.value = true
                    },
                    modifier = Modifier.align(Alignment.End)
                ) {
                    Text("Use extracted text")
                }
            }
            // The quick-prompt row appears when there is an attachment or when ContentRules.urls
            // finds at least one URL in the typed input. It is checked again on every
            // recomposition, so typing or deleting a link shows or hides the row.
            if (attachmentState.value != null || ContentRules.urls(inputState.value).isNotEmpty()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .horizontalScroll(rememberScrollState())
                        .padding(horizontal = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // The Source marker holds the rewrite steady. With input "hello", there is no
                    // marker, so substringAfter returns the whole input and the result is the
                    // prompt, then Source, then hello. If Summarize is pressed after Translate,
                    // the text after the marker is still "hello", so only the prompt in front
                    // changes.
                    listOf(
                        "Translate" to "Translate the actual source content into Tedim Zomi (Latin script). Preserve meaning; do not substitute a summary or Burmese translation.",
                        "Summarize" to "Summarize the actual source content in Tedim Zomi (Latin script). Include its main points and avoid unsupported facts.",
                        "Explain" to "Explain the actual source content in Tedim Zomi (Latin script). Distinguish the source's claims from your explanation."
                    ).forEach { (label, prompt) ->
                        OutlinedButton(
                            enabled = !busyState.value && !voiceState.value,
                            onClick = {
                                // Puts this prompt in front of the source, dropping any earlier prompt before the marker
                                inputState.value = prompt + "\n\nSource:\n" +
                                    inputState.value.substringAfter("\n\nSource:\n", inputState.value)
                            }
                        ) {
                            Text(label)
                        }
                    }
                }
            }

            // The composer receives plain values and reports changes through lambdas, keeping
            // inputState the single source of the typed text. Clearing the chat resets only the
            // latest message and the input; the selected attachment stays. A voice-chat request
            // sets state21 only under the same busy and voice guard the buttons use.
            ChatComposer(
                inputText = inputState.value, onInputTextChange = { inputState.value = it },
                isLoading = busyState.value, isVoiceListening = voiceState.value,
                selectedAttachment = attachmentState.value, latestMessage = messageState.value,
                onAttachmentSelected = { attachmentState.value = it },
                onSubmit = { sendMessage(ab, busyState, voiceState, attachmentState, inputState, messageState, uiState, state9, model, scope, listState, state10, state11, intState, settings, context, repository, snackbarState, provider, state14, state15, longState, state17, state18, state19, state20) },
                onStopClick = { stopGeneration(ab, intState, state20, busyState, state11, state15) },
                onClearChat = { messageState.value = null; inputState.value = "" },
                onVoiceChatClick = { if (!busyState.value && !voiceState.value) state21.value = true },
                onUrlFile = { startVoiceChat(state17, state19, state14) }
            )
    }
}

/**
 * Shows whatever snackbars are posted to the given SnackbarHostState; this function adds no
 * behavior of its own.
 */
@Composable
private fun ChatSnackbarHost(snackbarState: SnackbarHostState) {
    SnackbarHost(snackbarState)
}
