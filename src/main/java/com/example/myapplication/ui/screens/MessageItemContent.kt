/*
 * MessageItemContent lets a lazy chat list draw one message row per index, with every shared
 * screen state holder and service passed in once at construction. For each row, invoke looks up
 * the message and builds a send callback through sendMessageAction, wired to the generation,
 * voice, input, attachment and job state holders. It also builds an edit callback through
 * editMessageAction and passes both to MessageItem. The holders are passed as MutableState objects
 * rather than their values, so the actions can write screen state directly. invoke is composable
 * and must run inside composition for a lazy item.
 */
package com.example.myapplication.ui.screens

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.example.myapplication.data.db.ChatHistoryRepository
import com.example.myapplication.data.models.ChatAttachment
import com.example.myapplication.data.models.ChatMessage
import com.example.myapplication.data.models.UserSettings
import com.example.myapplication.engine.NetworkAiProvider
import com.example.myapplication.ui.screens.chat.MessageItem
import com.example.myapplication.ui.viewmodels.ChatViewModel
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal class MessageItemContent(
    private val items: List<ChatMessage>,
    private val persistentMessages: State<List<ChatMessage>>,
    private val sendLock: AtomicBoolean,
    private val currentSessionId: State<String>,
    private val chatViewModel: ChatViewModel,
    private val scope: CoroutineScope,
    private val userSettings: UserSettings,
    private val appContext: Context,
    private val provider: NetworkAiProvider,
    private val repository: ChatHistoryRepository,
    private val generating: MutableState<Boolean>,
    private val processing: MutableState<Boolean>,
    private val memoryEnabled: MutableState<Boolean>,
    private val followBottom: MutableState<Boolean>,
    private val requestStatus: MutableState<String?>,
    private val input: MutableState<String>,
    private val attachment: MutableState<ChatAttachment?>,
    private val editingMessage: MutableState<ChatMessage?>,
    private val generationEpoch: MutableIntState,
    private val snackbarHostState: SnackbarHostState,
    private val voiceModeOpen: MutableState<Boolean>,
    private val voiceReplyPending: MutableState<Boolean>,
    private val voiceReplySerial: MutableLongState,
    private val voiceReply: MutableState<Pair<Long, String>?>,
    private val deepThinkingEnabled: MutableState<Boolean>,
    private val voiceError: MutableState<String?>,
    private val currentGenerationJob: MutableState<Job?>
) {
    @Composable
    operator fun invoke(lazyScope: LazyItemScope, index: Int) {
        // The index must lie within items; for a five-message list only 0 to 4 are valid, and
        // anything else throws before the row is drawn.
        val message = items[index]
        // Reading generating.value here subscribes the row to recomposition, so every visible row
        // redraws when generation starts or stops.
        val isGenerating = generating.value
        // Rebuilt only when one of the captured dependencies changes.
        val onSend = remember(
            persistentMessages,
            sendLock,
            currentSessionId,
            chatViewModel,
            scope,
            userSettings,
            appContext,
            provider,
            repository,
            message
        ) {
            // The MutableState holders are not remember keys, only the listed values are. A row
            // keeps its callback across recompositions unless one of those keys, such as its own
            // message, changes. Swapping in a different holder instance alone would not rebuild
            // it.
            sendMessageAction(
                message = message,
                generating = generating,
                processing = processing,
                persistentMessages = persistentMessages,
                memoryEnabled = memoryEnabled,
                sendLock = sendLock,
                chatViewModel = chatViewModel,
                scope = scope,
                currentSessionId = currentSessionId,
                followBottom = followBottom,
                requestStatus = requestStatus,
                input = input,
                attachment = attachment,
                editingMessage = editingMessage,
                generationEpoch = generationEpoch,
                userSettings = userSettings,
                appContext = appContext,
                repository = repository,
                snackbarHostState = snackbarHostState,
                provider = provider,
                voiceModeOpen = voiceModeOpen,
                voiceReplyPending = voiceReplyPending,
                voiceReplySerial = voiceReplySerial,
                voiceReply = voiceReply,
                deepThinkingEnabled = deepThinkingEnabled,
                voiceError = voiceError,
                currentGenerationJob = currentGenerationJob
            )
        }
        // With no keys, the edit callback is built once for as long as this row stays in
        // composition, capturing the first editingMessage and input holders it saw.
        val onEdit = remember {
            editMessageAction(editingMessage, input)
        }
        // isGenerating is the value read at the top of this composition, so the row and its send
        // button reflect the same generating state.
        MessageItem(
            message = message,
            aiLabel = "ZOLAI AI",
            isGenerating = isGenerating,
            onSend = onSend,
            onEdit = onEdit
        )
    }
}
