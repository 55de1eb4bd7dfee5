/*
 * Lays out the chat body of a Compose screen. With no messages and no generation running it shows
 * a welcome view whose suggestions fill the draft; otherwise it shows a lazy message list with a
 * scroll-to-bottom button over it. premiumChatContent builds the layout and the button, and
 * premiumMessageItems fills the list, passing the shared autoScroll flag, generating flag, draft,
 * scope and data objects through to every message row. The list order (messages, optional status
 * row, bottom anchor) is what the button's scroll target relies on.
 */
package com.example.myapplication.ui.screens

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.example.myapplication.data.db.ChatHistoryRepository
import com.example.myapplication.data.models.ChatMessage
import com.example.myapplication.data.models.UserSettings
import com.example.myapplication.engine.NetworkAiProvider
import com.example.myapplication.ui.screens.chat.PremiumChatWelcome
import com.example.myapplication.ui.viewmodels.ChatViewModel
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Takes State holders rather than plain values, so the .value reads below happen during
 * composition and a change to messages or the generating flag recomposes this layout.
 */
@Composable
private fun premiumChatContent(
    messages: State<List<ChatMessage>>,
    autoScroll: AtomicBoolean,
    isGeneratingState: MutableState<Boolean>,
    listState: LazyListState,
    model: ChatViewModel,
    scope: CoroutineScope,
    settings: UserSettings,
    context: Context,
    provider: NetworkAiProvider,
    repository: ChatHistoryRepository,
    scheme: ColorScheme,
    draft: MutableState<String>,
    scrollState: State<Boolean>,
    snackbarState: SnackbarHostState,
    innerPadding: PaddingValues
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(innerPadding)
            .background(Color.Transparent),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Both conditions must hold. Once a send sets isGenerating, the list appears even while
        // messages is still empty, showing only the status row and the anchor.
        if (messages.value.isEmpty() && !isGeneratingState.value) {
            // A tapped suggestion only replaces the draft text; it does not send anything.
            // weight(1f) makes the welcome take all remaining column height.
            PremiumChatWelcome(
                onSuggestion = { draft.value = it },
                modifier = Modifier.weight(1f)
            )
        } else {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = listState,
                    contentPadding = PaddingValues(20.dp),
                    verticalArrangement = Arrangement.spacedBy(28.dp)
                ) {
                    premiumMessageItems(
                        messages = messages,
                        autoScroll = autoScroll,
                        model = model,
                        scope = scope,
                        settings = settings,
                        context = context,
                        provider = provider,
                        repository = repository,
                        scheme = scheme,
                        draft = draft,
                        isGenerating = isGeneratingState,
                        snackbarState = snackbarState,
                    )
                }

                // derivedStateOf reruns shouldShowScrollButton when snapshot state it reads
                // changes, but it triggers recomposition only when the Boolean result flips. This
                // keeps scrolling from recomposing this block on every frame.
                val showScroll by remember {
                    derivedStateOf { shouldShowScrollButton(listState, scrollState, messages) }
                }
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(16.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    if (showScroll) {
                        // Index messages.size is the first item after the messages. With 3
                        // messages it is index 3: the status row while generating, or else the
                        // bottom anchor.
                        FloatingActionButton(
                            onClick = { scope.launch { listState.animateScrollToItem(messages.value.size) } },
                            modifier = Modifier.size(48.dp),
                            shape = CircleShape,
                            containerColor = scheme.surfaceVariant,
                            contentColor = scheme.onSurface
                        ) {
                            scrollIcon()
                        }
                    }
                }
            }
        }
    }
}

private fun LazyListScope.premiumMessageItems(
    messages: State<List<ChatMessage>>,
    autoScroll: AtomicBoolean,
    model: ChatViewModel,
    scope: CoroutineScope,
    settings: UserSettings,
    context: Context,
    provider: NetworkAiProvider,
    repository: ChatHistoryRepository,
    scheme: ColorScheme,
    draft: MutableState<String>,
    isGenerating: MutableState<Boolean>,
    snackbarState: SnackbarHostState
) {
    // Keys tie each row's composition state to its message id, so rows keep their state when
    // messages are inserted above them. LazyColumn throws if two messages share an id.
    items(messages.value, key = { messageKey(it) }) { message ->
        messageItem(
            message, autoScroll, model, scope, settings, context, provider,
            repository, draft, isGenerating, snackbarState
        )
    }

    // Because this item sits directly after the messages, the scroll button's target index lands
    // on it while generating.
    if (isGenerating.value) {
        item(key = "generation_status") {
            generationStatus(scheme)
        }
    }

    // Always the last item, so the list has a bottom target even when it holds no messages.
    item(key = "chat_bottom_anchor") {
        chatBottomAnchor()
    }
}

/**
 * Declared as Any to match the key type LazyColumn accepts; on Android a key also has to be
 * storable in a Bundle.
 */
private fun messageKey(message: ChatMessage): Any = message.id

@Composable
private fun generationStatus(scheme: ColorScheme) {
    GenerationStatusRow()
}

@Composable
private fun chatBottomAnchor() {
    // The spacer has no height, so it adds only the 28dp gap that spacedBy puts before it.
    Spacer(
        modifier = Modifier.fillMaxWidth()
    )
}

@Composable
private fun scrollIcon() {
    // The tint is fixed to white rather than taken from the button's contentColor.
    // contentDescription gives the icon a label for accessibility services.
    Icon(
        imageVector = Icons.Default.KeyboardArrowDown,
        contentDescription = "Bottom",
        tint = Color.White
    )
}
