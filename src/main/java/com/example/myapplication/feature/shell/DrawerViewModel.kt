/*
 * Backs a drawer with chat lists, two searches driven by one query, and the user's own gems. Each
 * is a StateFlow that starts empty and stops collecting 2 ms after its last subscriber leaves.
 */
package com.example.myapplication.feature.shell

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.myapplication.data.db.Chat
import com.example.myapplication.data.db.Gem
import com.example.myapplication.data.db.MessageHit
import com.example.myapplication.data.repo.ChatRepository
import com.example.myapplication.data.repo.GemRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class DrawerViewModel(
    private val chats: ChatRepository,
    gems: GemRepository,
) : ViewModel() {
    /**
     * Both search flows read this only once it has gone 150 ms without changing.
     */
    val query = MutableStateFlow("")

    val recent = chats.allChats()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(2), emptyList())

    val archived = chats.archivedChats()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(2), emptyList())

    /**
     * A blank query gives an empty list. Otherwise each result's title must contain the trimmed
     * query, ignoring case, so " Kot " keeps "kotlin notes". A newer query cancels the older
     * search.
     */
    val titleHits: StateFlow<List<Chat>> = query
        .debounce(150)
        .flatMapLatest { q ->
            if (q.isBlank()) flowOf(emptyList()) else chats.search(q.trim()).map { list ->
                list.filter { it.title.contains(q.trim(), ignoreCase = true) }
            }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(2), emptyList())

    /**
     * The query needs at least two characters after trimming, so "a " gives an empty list.
     */
    val messageHits: StateFlow<List<MessageHit>> = query
        .debounce(150)
        .flatMapLatest { q ->
            if (q.trim().length < 2) flowOf(emptyList()) else chats.searchMessages(q.trim())
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(2), emptyList())

    /**
     * Keeps only gems whose premade flag is false.
     */
    val myGems: StateFlow<List<Gem>> = gems.all()
        .map { list -> list.filter { !it.premade } }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(2), emptyList())
}
