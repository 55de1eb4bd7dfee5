/*
 * Builds the home chat screen from state hoisted by the caller: a full-screen box holds a glow
 * layer, then a column with a header, a weighted message area and a bottom stack of edit banner,
 * chips or suggestions, composer, and tab bar or disclaimer. Values are read through delegated
 * properties, and the mutable ones write straight back into the caller's holders, so every change
 * recomposes from shared state. User actions become ChatViewModel calls, often paired with resets
 * of local input or edit state. Find navigation stores findIndex as an offset counted back from
 * the last entry of findMatches.
 */
package com.example.myapplication.feature.chat

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import com.example.myapplication.brand.Brand
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.tr
import com.example.myapplication.data.db.Chat
import com.example.myapplication.data.db.Gem
import com.example.myapplication.data.db.Message
import com.example.myapplication.data.repo.ContextBuilder
import com.example.myapplication.feature.composer.Composer
import com.example.myapplication.feature.share.ShareChips
import com.example.myapplication.feature.shell.IconAction
import com.example.myapplication.feature.shell.MainTabBar
import com.example.myapplication.feature.shell.TopBar
import com.example.myapplication.feature.shell.pill
import kotlinx.coroutines.CoroutineScope

/**
 * The opt-in is required by WindowInsets.isImeVisible, which decides between the tab bar and the
 * disclaimer near the end.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun HomeScreenContent(
    messagesState: State<List<Message>>,
    findQueryState: MutableState<String>,
    model: ChatViewModel,
    findMatches: List<String>,
    showFindState: MutableState<Boolean>,
    drawerOpenState: MutableState<Boolean>,
    showMenuState: MutableState<Boolean>,
    findIndexState: MutableIntState,
    activeGemState: State<Gem?>,
    settingsState: State<AppSettings>,
    chatState: State<Chat?>,
    availableModelsState: State<*>,
    onOpenModelPicker: () -> Unit,
    onOpenSettings: () -> Unit,
    showRenameState: MutableState<Boolean>,
    context: Context,
    scope: CoroutineScope,
    renameTextState: MutableState<String>,
    activity: FragmentActivity,
    showDeleteState: MutableState<Boolean>,
    showExportState: MutableState<Boolean>,
    showGemPickerState: MutableState<Boolean>,
    textInputState: MutableState<String>,
    callbacks: MessageCallbacks,
    streamingTextState: State<String>,
    reasoningState: State<String>,
    editingState: MutableState<Message?>,
    onPickFiles: () -> Unit,
    onTakePhoto: () -> Unit,
    onPickPhotos: () -> Unit,
    pendingAction: String,
    onTab: (String) -> Unit,
    showShareChipsState: State<Boolean>,
    attachmentsState: State<List<String>>,
    hasPendingFilesState: State<Boolean>,
    busyState: State<Boolean>,
    selectedModeState: State<String>,
    webSearchState: State<Boolean>,
    recordingState: State<Enum<*>>,
    amplitudesState: State<List<Float>>,
) {
    // Read-only delegates only observe the caller's State, while the var delegates below assign
    // through to the passed MutableState, so writes such as findIndex = 0 update the caller's
    // holder.
    val messages by messagesState
    var findQuery by findQueryState
    var showFind by showFindState
    var findIndex by findIndexState
    val activeGem by activeGemState
    val settings by settingsState
    var textInput by textInputState
    var editing by editingState
    val busy by busyState

    Box(Modifier.fillMaxSize().background(ZolaiColors.Background)) {
        // Ambient bottom glow is shown only behind the empty state.
        if (messages.isEmpty()) {
            Box(
                Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .fillMaxHeight(0.42f)
                    .background(ZolaiColors.BottomGlow),
            )
        }

        Column(Modifier.fillMaxSize().statusBarsPadding()) {
            if (showFind) {
                FindBar(
                    findQuery,
                    { query ->
                        findQuery = query
                        // Resetting to 0 selects the last match, so a new query always starts at
                        // the counter reading N/N.
                        findIndex = 0
                        // The model recomputes matches against the current messages, and the new
                        // list comes back as findMatches on a later recomposition, not within this
                        // lambda.
                        model.updateFindQuery(query, messages)
                    },
                    // Index 0 is the last match, so it reads as N/N.
                    if (findMatches.isEmpty()) "0/0"
                    else "${findMatches.size - findIndex}/${findMatches.size}",
                    {
                        // Previous moves findIndex toward 0, which raises the shown counter, e.g.
                        // with 5 matches going from 3/5 to 4/5, and it stops at 0 so the offset
                        // never goes negative.
                        if (findIndex > 0) {
                            findIndex--
                            model.jumpToFindHit(findMatches, findIndex)
                        }
                    },
                    {
                        // Next moves toward the first match and is bounded by lastIndex; with no
                        // matches lastIndex is -1, so the step is skipped and no jump is made.
                        if (findIndex < findMatches.lastIndex) {
                            findIndex++
                            model.jumpToFindHit(findMatches, findIndex)
                        }
                    },
                    { findQuery = ""; showFind = false },
                )
            } else {
                // The title prefers the active gem's name and falls back to the selected model's
                // label when no gem is set.
                TopBar(
                    activeGem?.name ?: settings.model.label,
                    { drawerOpenState.value = true },
                    { showMenuState.value = true },
                    { model.newChat() },
                    chatTitle = chatState.value?.title,
                    modelMenu = {
                        HomeModelMenu(model, showMenuState, availableModelsState, onOpenModelPicker, settingsState)
                    },
                    menuItems = { dismiss ->
                        HomeMenuItems(
                            model, onOpenSettings, chatState, showFindState, showRenameState, context, scope,
                            renameTextState, activity, showDeleteState, showExportState, showGemPickerState, dismiss,
                        )
                    },
                    actions = { HomeTopBarActions(messagesState, textInputState, showGemPickerState) },
                )
            }

            // weight(1f) gives the message area all height left between the header and the bottom
            // stack, which keeps the composer pinned to the bottom.
            Box(Modifier.weight(1f)) {
                if (messages.isEmpty()) {
                    // The greeting is told whether the input is non-blank, so it can react while
                    // the user types into an empty chat.
                    NewChatGreeting(
                        ContextBuilder.firstName(),
                        activeGem,
                        Modifier.align(Alignment.Center),
                        textInput.isNotBlank(),
                        { showGemPickerState.value = true },
                    )
                } else {
                    // The current find hit, counted back from the last match.
                    val highlightedId = if (showFind && findMatches.isNotEmpty()) {
                        // The offset is mapped back to a list position, e.g. 5 matches and
                        // findIndex 1 give 5 - 1 - 1 = 3. coerceIn covers a findIndex left larger
                        // than the list after it shrinks: 7 with 5 matches becomes 4, which
                        // selects element 0.
                        findMatches[findMatches.size - 1 - findIndex.coerceIn(0, findMatches.size - 1)]
                    } else {
                        // With find closed or nothing matched, no message is highlighted.
                        null
                    }
                    ChatList(
                        streamingTextState.value,
                        messages,
                        PaddingValues(top = 8.dp, bottom = 16.dp),
                        callbacks,
                        Modifier.fillMaxSize(),
                        reasoningState.value,
                        { model.loadMore() },
                        highlightedId,
                    )
                }
            }

            // Navigation bar padding comes before IME padding, so the bottom stack sits above the
            // system bar and rises above the keyboard when it opens.
            Column(
                Modifier
                    .navigationBarsPadding()
                    .imePadding()
                    .padding(horizontal = 16.dp),
            ) {
                // The banner shows whenever an edit target is set, and the send handler below
                // reads that target to choose between resend and send.
                if (editing != null) {
                    Row(
                        Modifier
                            .padding(start = 8.dp, bottom = 8.dp)
                            .pill(ZolaiColors.AccentSoft)
                            .padding(start = 14.dp, end = 4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(Icons.Default.Edit, null, Modifier.size(18.dp), tint = ZolaiColors.OnAccentSoft)
                        Text(
                            tr("  Editing message"),
                            color = ZolaiColors.OnAccentSoft,
                            style = MaterialTheme.typography.labelLarge,
                        )
                        IconAction(
                            Icons.Default.Close,
                            "Cancel edit",
                            {
                                // Both the model and the local edit state are cleared, and the
                                // input is emptied so the text being edited is not left in the
                                // composer.
                                model.cancelEdit()
                                editing = null
                                textInput = ""
                            },
                            tint = ZolaiColors.OnAccentSoft,
                        )
                    }
                }

                // Share chips win over suggestions; both appear only while the chat is empty, and
                // suggestions also need no active gem and an empty input.
                if (showShareChipsState.value && messages.isEmpty()) {
                    ShareChips({ chip -> model.applyShareChip(chip, textInput) })
                } else if (messages.isEmpty() && activeGem == null && textInput.isEmpty()) {
                    // The whole textInputState is passed rather than its value, so sendSuggestion
                    // can read or write the input field itself.
                    Suggestions({ suggestion -> model.sendSuggestion(suggestion, textInputState) })
                }

                Composer(
                    textInput,
                    { textInput = it },
                    attachmentsState.value,
                    hasPendingFilesState.value,
                    busy,
                    settings.language,
                    {
                        // editing is a delegated property, so it is copied to a local val to allow
                        // the null check to smart cast.
                        val message = editing
                        // A pending edit resends that message with the new text, and otherwise a
                        // fresh message is sent; either call receives the text before it is
                        // cleared.
                        if (message != null) model.resend(message, textInput) else model.send(textInput)
                        // Clearing the edit target and input after dispatch ends edit mode, so the
                        // banner disappears on the next recomposition.
                        editing = null
                        textInput = ""
                    },
                    { model.stop() },
                    onPickFiles,
                    { model.removeAttachment(it) },
                    { model.addAttachment(it) },
                    { model.setReasoningLevel(it) },
                    null,
                    onTakePhoto,
                    onPickPhotos,
                    selectedModeState.value,
                    { model.setMode(it) },
                    { model.transcribe(it) },
                    pendingAction == "add",
                    webSearchState.value,
                    { model.setWebSearch(it) },
                    recordingState.value.ordinal,
                    amplitudesState.value,
                    { model.startRecording() },
                    { model.finishRecording(it) },
                    { model.cancelRecording() },
                )

                // The tab bar gives way to the disclaimer while typing or generating.
                if (!WindowInsets.isImeVisible && textInput.isEmpty() && !busy) {
                    // The tab bar shows only while the keyboard is hidden, the input is empty and
                    // no reply is in progress, so typing or generating replaces it with the text
                    // below.
                    MainTabBar("home", onTab, Modifier.padding(top = 10.dp, bottom = 4.dp))
                } else {
                    // An empty chat gets blank text here instead of the disclaimer, which appears
                    // only once messages exist.
                    Text(
                        if (messages.isEmpty()) "" else Brand.disclaimer,
                        Modifier.fillMaxWidth().padding(top = 8.dp, bottom = 6.dp),
                        color = ZolaiColors.TextMuted,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
            }
        }
    }
}
