/*
 * Backs the Privacy page's "Delete all chats": removes every chat and message from this phone.
 */
package com.example.myapplication.feature.more

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.myapplication.data.repo.ChatRepository
import kotlinx.coroutines.launch

class MoreViewModel(private val chats: ChatRepository) : ViewModel() {
    fun deleteAllChats() {
        viewModelScope.launch { chats.deleteEverything() }
    }
}
