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
import com.example.myapplication.data.AppSettings
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.outlined.Diamond
import androidx.compose.material.icons.outlined.Settings
import com.example.myapplication.feature.shell.MenuRow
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
internal fun HomeContent(
    context: Context,
    vm: ChatViewModel,
    messages: List<Message>,
    chat: Chat?,
    gem: Gem?,
    busy: Boolean,
    settings: AppSettings,
    attachments: List<String>,
    imageMode: Boolean,
    fileMode: Boolean,
    shareMode: Boolean,
    dictation: ChatViewModel.Dictation,
    dictationLevels: List<Float>,
    plan: String,
    aspect: String,
    chatId: String?,
    scrollTarget: String?,
    callbacks: MessageCallbacks,
    scope: CoroutineScope,
    initialFind: String?,
    finding: Boolean,
    onFinding: (Boolean) -> Unit,
    findQuery: String,
    onFindQuery: (String) -> Unit,
    matches: List<String>,
    draft: String,
    onDraft: (String) -> Unit,
    editingId: String?,
    onEditingId: (String?) -> Unit,
    modelMenu: Boolean,
    onModelMenu: (Boolean) -> Unit,
    dictationMenu: MutableIntState,
    onOpenDrawer: () -> Unit,
    onAvatarSettings: () -> Unit,
    chatActions: (Chat) -> ChatActions,
    onOpenUrl: (String) -> Unit,
    onLive: () -> Unit,
    onGems: () -> Unit,
    onProfile: () -> Unit,
    onSettings: () -> Unit,
    onOpenDictation: () -> Unit,
    onOpenSide: (String) -> Unit,
) {
    // The find position is kept in the state object passed down, counted back from the last
    // match.
    var findIndex by dictationMenu
    val findMatches = matches
    val showFind = finding
    val activeGem = gem
    val textInput = draft

    Box(Modifier.fillMaxSize().background(ZolaiColors.background)) {
        // Ambient bottom glow is shown only behind the empty state.
        if (messages.isEmpty()) {
            Box(
                Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .fillMaxHeight(0.42f)
                    .background(ZolaiColors.accentSoft.copy(alpha = 0.18f)),
            )
        }

        Column(Modifier.fillMaxSize().statusBarsPadding()) {
            if (showFind) {
                FindBar(
                    findQuery,
                    { query ->
                        onFindQuery(query)
                        // Resetting to 0 selects the last match, so a new query always starts at
                        // the counter reading N/N.
                        findIndex = 0
                        // The caller recomputes matches against the current messages, and the new
                        // list comes back as findMatches on a later recomposition, not within this
                        // lambda.
                    },
                    // Index 0 is the last match, so it reads as N/N.
                    if (findMatches.isEmpty()) "0/0"
                    else "${findMatches.size - findIndex}/${findMatches.size}",
                    {
                        // Previous moves findIndex toward 0, which raises the shown counter, e.g.
                        // with 5 matches going from 3/5 to 4/5, and it stops at 0 so the offset
                        // never goes negative.
                        if (findIndex > 0 && findMatches.isNotEmpty()) {
                            findIndex = (findIndex - 1).coerceAtMost(findMatches.lastIndex)
                            vm.scrollTo(findMatches[findMatches.size - 1 - findIndex])
                        }
                    },
                    {
                        // Next moves toward the first match and is bounded by lastIndex; with no
                        // matches lastIndex is -1, so the step is skipped and no jump is made.
                        if (findIndex < findMatches.lastIndex) {
                            findIndex++
                            vm.scrollTo(findMatches[findMatches.size - 1 - findIndex])
                        }
                    },
                    { onFindQuery(""); onFinding(false) },
                )
            } else {
                // The title prefers the active gem's name and falls back to the selected model's
                // label when no gem is set.
                TopBar(
                    activeGem?.name ?: settings.model.label,
                    onOpenDrawer,
                    { onModelMenu(true) },
                    { vm.newChat() },
                    chatTitle = chat?.title,
                    modelMenu = {
                        HomeModelMenu(vm, modelMenu, onModelMenu, settings, plan, onOpenDictation)
                    },
                    menuItems = { dismiss ->
                        HomeMenuItems(chat, chatActions, onSettings, dismiss)
                    },
                    actions = { HomeTopBarActions(messages, textInput, onGems) },
                )
            }

            // weight(1f) gives the message area all height left between the header and the bottom
            // stack, which keeps the composer pinned to the bottom.
            Box(Modifier.weight(1f)) {
                if (messages.isEmpty()) {
                    // The greeting is told whether the input is non-blank, so it can react while
                    // the user types into an empty chat.
                    NewChatGreeting(
                        ContextBuilder.firstName().orEmpty(),
                        activeGem,
                        Modifier.align(Alignment.Center),
                        textInput.isNotBlank(),
                        onAvatarSettings,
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
                        chatId,
                        messages,
                        PaddingValues(top = 8.dp, bottom = 16.dp),
                        callbacks,
                        Modifier.fillMaxSize(),
                        scrollTarget,
                        { vm.consumeScrollTarget() },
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
                if (editingId != null) {
                    Row(
                        Modifier
                            .padding(start = 8.dp, bottom = 8.dp)
                            .pill(ZolaiColors.accentSoft)
                            .padding(start = 14.dp, end = 4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(Icons.Default.Edit, null, Modifier.size(18.dp), tint = ZolaiColors.onAccentSoft)
                        Text(
                            tr("  Editing message"),
                            color = ZolaiColors.onAccentSoft,
                            style = MaterialTheme.typography.labelLarge,
                        )
                        IconAction(
                            Icons.Default.Close,
                            "Cancel edit",
                            {
                                // Both the model and the local edit state are cleared, and the
                                // input is emptied so the text being edited is not left in the
                                // composer.
                                vm.clearAttachments()
                                onEditingId(null)
                                onDraft("")
                            },
                            tint = ZolaiColors.onAccentSoft,
                        )
                    }
                }

                // Share chips win over suggestions; both appear only while the chat is empty, and
                // suggestions also need no active gem and an empty input.
                if (shareMode && messages.isEmpty()) {
                    ShareChips({ chip -> onDraft(if (textInput.isBlank()) chip else "$chip\n\n$textInput") })
                } else if (messages.isEmpty() && activeGem == null && textInput.isEmpty()) {
                    // The whole textInputState is passed rather than its value, so sendSuggestion
                    // can read or write the input field itself.
                    Suggestions({ suggestion ->
                        if (suggestion.createsImage) vm.setImageMode(true)
                        onDraft(suggestion.prompt)
                    })
                }

                Composer(
                    textInput,
                    onDraft,
                    attachments,
                    imageMode,
                    busy,
                    settings.language,
                    {
                        // A pending edit resends from that message with the new text, and otherwise
                        // a fresh message is sent; either call receives the text before it is
                        // cleared.
                        val editing = editingId
                        if (editing != null) vm.resendFrom(editing, textInput) else vm.send(textInput)
                        // Clearing the edit target and input after dispatch ends edit mode, so the
                        // banner disappears on the next recomposition.
                        onEditingId(null)
                        onDraft("")
                    },
                    { vm.stop() },
                    onLive,
                    { vm.addPhotos(it) },
                    { vm.setImageMode(it) },
                    { vm.removeAttachment(it) },
                    onResearch = { vm.startResearch() },
                    onAgent = { vm.startAgent() },
                    placeholder = when {
                        imageMode -> tr("Describe your image")
                        fileMode -> tr("Describe the files or app")
                        else -> ""
                    },
                    onPickFile = { vm.addDocument(it) },
                    openSheet = initialFind == "add",
                    filesMode = fileMode,
                    onFilesMode = { vm.setFileMode(it) },
                    dictation = dictation.ordinal,
                    levels = dictationLevels,
                    onDictate = { vm.startDictation() },
                    onFinishDictation = { vm.stopDictation(it) },
                    onCancelDictation = { vm.cancelDictation() },
                )

                // The tab bar gives way to the disclaimer while typing or generating.
                if (!WindowInsets.isImeVisible && textInput.isEmpty() && !busy) {
                    // The tab bar shows only while the keyboard is hidden, the input is empty and
                    // no reply is in progress, so typing or generating replaces it with the text
                    // below.
                    MainTabBar("home", onOpenSide, Modifier.padding(top = 10.dp, bottom = 4.dp))
                } else {
                    // An empty chat gets blank text here instead of the disclaimer, which appears
                    // only once messages exist.
                    Text(
                        if (messages.isEmpty()) "" else Brand.disclaimer,
                        Modifier.fillMaxWidth().padding(top = 8.dp, bottom = 6.dp),
                        color = ZolaiColors.textMuted,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
            }
        }
    }
}

/** The model picker under the top bar's title; a mode the plan doesn't allow leads to the plans. */
@Composable
private fun HomeModelMenu(
    vm: ChatViewModel,
    expanded: Boolean,
    onExpanded: (Boolean) -> Unit,
    settings: AppSettings,
    plan: String,
    onPlans: () -> Unit,
) {
    ModelMenu(
        expanded,
        settings.model,
        { mode -> vm.setModel(mode); onExpanded(false) },
        { onExpanded(false) },
        isSelected = { vm.allows(it, plan) },
        onLocked = { onExpanded(false); onPlans() },
    )
}

/** The top bar's overflow rows: the open chat's actions, or Settings before a chat exists. */
@Composable
private fun ColumnScope.HomeMenuItems(chat: Chat?, chatActions: (Chat) -> ChatActions, onSettings: () -> Unit, dismiss: () -> Unit) {
    if (chat != null) ChatMenuRows(chat, chatActions(chat), dismiss)
    else MenuRow(Icons.Outlined.Settings, tr("Settings"), { dismiss(); onSettings() })
}

/** A gems shortcut in the top bar while the chat is still empty. */
@Composable
private fun HomeTopBarActions(messages: List<Message>, textInput: String, onGems: () -> Unit) {
    if (messages.isEmpty() && textInput.isEmpty()) IconAction(Icons.Outlined.Diamond, tr("Gems"), onGems)
}
