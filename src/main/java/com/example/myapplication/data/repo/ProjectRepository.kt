/*
 * Wraps the project, chat and message DAOs: reads pass their flows or lookups straight through,
 * while writes add project rules. save merges the given fields into the stored project, or into a
 * new one, and upserts it. delete first detaches the project's chats, then removes the project.
 * moveChat reassigns a chat and touches only the target project.
 */
package com.example.myapplication.data.repo

import com.example.myapplication.data.db.Chat
import com.example.myapplication.data.db.ChatDao
import com.example.myapplication.data.db.Message
import com.example.myapplication.data.db.MessageDao
import com.example.myapplication.data.db.Project
import com.example.myapplication.data.db.ProjectDao

import java.util.UUID

import kotlinx.coroutines.flow.Flow

class ProjectRepository(
    private val projects: ProjectDao, private val chats: ChatDao,
    private val messages: MessageDao,
) {
    fun all(): Flow<List<Project>> = projects.observeAll()
    fun observe(id: String): Flow<Project?> = projects.observe(id)
    suspend fun get(id: String): Project? = projects.get(id)
    fun chats(projectId: String): Flow<List<Chat>> = chats.observeInProject(projectId)
    fun allChats(): Flow<List<Chat>> = chats.observeEverything()
    fun media(): Flow<List<Message>> = messages.observeWithMedia()

    /** Creates a project, or updates the stored one with the given id; returns the project's id. */
    suspend fun save(
        id: String?, name: String, icon: String, color: Long, instructions: String,
        folderId: Long? = null, memory: String? = null,
    ): String {
        // A null id, or an id with no stored project, builds a new project under a random UUID;
        // otherwise copy keeps the stored row's other fields, and a null folderId or memory keeps
        // the stored value.
        val existing = id?.let { projects.get(it) }
        val base = existing ?: Project(id = UUID.randomUUID().toString(), name = name)
        val project = base.copy(
            name = name.trim().ifEmpty { "Project" },
            icon = icon,
            color = color,
            instructions = instructions,
            folderId = folderId ?: base.folderId,
            memory = memory?.trim() ?: base.memory,
            updatedAt = System.currentTimeMillis(),
        )
        projects.upsert(project)
        return project.id
    }

    suspend fun delete(id: String) {
        // Chats leave the project before the project row is deleted.
        chats.leaveProject(id)
        projects.delete(id)
    }

    suspend fun touch(id: String) {
        projects.touch(id)
    }

    /** Moves a chat into a project, or out of any project when projectId is null. */
    suspend fun moveChat(chatId: String, projectId: String?) {
        chats.setProject(chatId, projectId)
        // A null projectId touches no project.
        projectId?.let { projects.touch(it) }
    }
}
