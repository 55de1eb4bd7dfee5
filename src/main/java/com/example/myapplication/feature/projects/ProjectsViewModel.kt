/*
 * Turns repository data into StateFlows that the UI can observe. Projects are filtered by a search
 * query. Saving, deleting and moving chats are launched in the view model's scope.
 */
package com.example.myapplication.feature.projects

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.myapplication.data.db.Project
import com.example.myapplication.data.repo.ProjectRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ProjectsViewModel(private val repo: ProjectRepository) : ViewModel() {
    /**
     * The UI writes this directly, and each new value re-runs the projects filter through combine.
     */
    val query = MutableStateFlow("")

    // Projects whose name contains the trimmed query, ignoring case; a blank query shows all.
    val projects: StateFlow<List<Project>> = combine(repo.all(), query) { list, q ->
        if (q.isBlank()) list else list.filter { it.name.contains(q.trim(), ignoreCase = true) }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptyList())
    /**
     * These flows collect only while observed, and they start as empty lists until the repository
     * emits.
     */
    val media = repo.media().stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptyList())
    val chats = repo.allChats().stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptyList())

    /**
     * These are returned straight from the repository without stateIn.
     */
    fun project(id: String) = repo.observe(id)
    fun chatsIn(id: String) = repo.chats(id)

    /**
     * then receives the id that repo.save returns once it finishes; it never runs if the scope
     * is cancelled first.
     */
    fun save(id: String?, name: String, icon: String, color: Long, instructions: String, then: (String) -> Unit) =
        viewModelScope.launch {
            then(repo.save(id, name, icon, color, instructions))
        }

    /**
     * Callers get only the launched Job, with no result or error callback.
     */
    fun delete(id: String) = viewModelScope.launch { repo.delete(id) }
    fun moveChat(chatId: String, projectId: String?) = viewModelScope.launch { repo.moveChat(chatId, projectId) }
}
