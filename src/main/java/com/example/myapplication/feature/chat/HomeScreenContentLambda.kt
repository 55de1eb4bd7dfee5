/*
 * Bundles the home screen's state holders, callbacks and fixed values into one object that Compose
 * can call as composable content. Calling it forwards every captured value to homeScreenContent,
 * followed by the composer and change flags. State holders are passed as holders rather than read
 * values, so reads happen inside homeScreenContent and recomposition tracks them there.
 */
package com.example.myapplication.feature.chat

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.fragment.app.FragmentActivity
import com.example.myapplication.data.db.Chat
import kotlinx.coroutines.CoroutineScope

/**
 * Implements the (Composer, Int) call shape that Compose uses to run composable content. Plain
 * values such as chats and title are fixed at construction, so showing a new list or title needs a
 * new instance.
 */
internal class HomeScreenContentLambda(
    private val context: Context,
    private val onEvent: (HomeEvent) -> Unit,
    private val uiState: State<ChatUiState>,
    private val draftState: MutableState<HomeDraft>,
    private val model: ChatViewModel,
    private val chats: List<Chat>,
    private val selectedState: MutableState<Chat?>,
    private val menuState: MutableState<Boolean>,
    private val searchState: MutableState<Boolean>,
    private val selectedIndex: MutableIntState,
    private val pendingState: MutableState<Long?>,
    private val dialogState: MutableState<Int?>,
    private val sheetState: MutableState<Chat?>,
    private val confirmState: MutableState<Boolean>,
    private val onNew: () -> Unit,
    private val onDelete: () -> Unit,
    private val renameState: MutableState<String>,
    private val scope: CoroutineScope,
    private val focusState: MutableState<Pair<String, Long>?>,
    private val activity: FragmentActivity,
    private val attachState: MutableState<Pair<Int, Long>?>,
    private val recordState: MutableState<Boolean>,
    private val playState: MutableState<String?>,
    private val liveState: MutableState<Boolean>,
    private val callbacks: MessageCallbacks,
    private val listState: State<LazyListState>,
    private val inputState: State<String>,
    private val drawerState: MutableState<Boolean>,
    private val onLive: () -> Unit,
    private val onSettings: () -> Unit,
    private val onBack: () -> Unit,
    private val title: String,
    private val onOpen: (Chat) -> Unit,
    private val isLoading: State<Boolean>,
    private val isOnline: State<Boolean>,
    private val hasMore: State<Boolean>,
    private val showEmpty: State<Boolean>,
    private val filter: State<String>,
    private val sortOrder: State<Int>,
    private val canShare: State<Boolean>,
    private val isPlaying: State<Boolean>
) : Function2<Composer, Int, Unit> {
    // The changed bits come from the caller and are passed through unchanged, so homeScreenContent
    // decides what to skip.
    override fun invoke(composer: Composer, changed: Int) {
        // Arguments are positional and must follow homeScreenContent's parameter order. Many
        // neighbours share a type, such as the several MutableState<Boolean> holders and () ->
        // Unit callbacks, so swapping two of them would still compile but wire the wrong state.
        // The composer and changed must stay last.
        homeScreenContent(
            context,
            onEvent,
            uiState,
            draftState,
            model,
            chats,
            selectedState,
            menuState,
            searchState,
            selectedIndex,
            pendingState,
            dialogState,
            sheetState,
            confirmState,
            onNew,
            onDelete,
            renameState,
            scope,
            focusState,
            activity,
            attachState,
            recordState,
            playState,
            liveState,
            callbacks,
            listState,
            inputState,
            drawerState,
            onLive,
            onSettings,
            onBack,
            title,
            onOpen,
            isLoading,
            isOnline,
            hasMore,
            showEmpty,
            filter,
            sortOrder,
            canShare,
            isPlaying,
            composer,
            changed
        )
    }
}
