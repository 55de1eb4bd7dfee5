/*
 * Reads and writes the chats table through Room. Sidebar, archive and search screens collect the
 * Flow queries, which re-emit whenever the queried tables change. Edits go through single-column
 * UPDATEs keyed by chat id, so other columns stay as they are.
 */
package com.example.myapplication.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface ChatDao {
    /**
     * Only non-archived chats outside any project appear. Pinned chats come first, then the most
     * recently updated.
     */
    @Query("SELECT * FROM chats WHERE archived = 0 AND projectId IS NULL ORDER BY pinned DESC, updatedAt DESC")
    fun observeAll(): Flow<List<Chat>>

    @Query("SELECT * FROM chats")
    fun observeEverything(): Flow<List<Chat>>

    /** Everything including archived. */
    @Query("SELECT * FROM chats")
    suspend fun everything(): List<Chat>

    @Query("SELECT * FROM chats WHERE archived = 1 ORDER BY updatedAt DESC")
    fun observeArchived(): Flow<List<Chat>>

    /**
     * Matches the query anywhere in a title or in any message of the chat (the % wildcards are
     * added in the SQL).
     */
    @Query(
        "SELECT * FROM chats WHERE title LIKE '%' || :query || '%' ESCAPE '\\' " +
            "OR id IN (SELECT chatId FROM messages WHERE text LIKE '%' || :query || '%' ESCAPE '\\') " +
            "ORDER BY pinned DESC, updatedAt DESC"
    )
    fun search(query: String): Flow<List<Chat>>

    /**
     * One hit per matching message of an unlocked chat, newest first, at most 60.
     */
    @Query(
        "SELECT m.id AS messageId, m.chatId AS chatId, c.title AS title, m.text AS text, " +
            "m.createdAt AS time FROM messages m JOIN chats c ON c.id = m.chatId " +
            "WHERE c.locked = 0 AND m.text LIKE '%' || :query || '%' ESCAPE '\\' " +
            "ORDER BY m.createdAt DESC LIMIT 60"
    )
    fun searchMessages(query: String): Flow<List<MessageHit>>

    @Query("SELECT * FROM chats WHERE id = :id")
    suspend fun get(id: String): Chat?

    @Query("SELECT * FROM chats WHERE id = :id")
    fun observe(id: String): Flow<Chat?>

    /**
     * REPLACE overwrites every column of an existing row with the given object's values.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(chat: Chat)

    /**
     * IGNORE skips ids that already exist, so only new chats are added.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertIfMissing(chats: List<Chat>)

    @Query("UPDATE chats SET title = :title WHERE id = :id")
    suspend fun rename(id: String, title: String)

    @Query("UPDATE chats SET pinned = :pinned WHERE id = :id")
    suspend fun setPinned(id: String, pinned: Boolean)

    /** Archiving also unpins the chat. */
    @Query("UPDATE chats SET archived = :archived, pinned = CASE WHEN :archived THEN 0 ELSE pinned END WHERE id = :id")
    suspend fun setArchived(id: String, archived: Boolean)

    @Query("UPDATE chats SET locked = :locked WHERE id = :id")
    suspend fun setLocked(id: String, locked: Boolean)

    @Query("UPDATE chats SET projectId = :projectId WHERE id = :id")
    suspend fun setProject(id: String, projectId: String?)

    /**
     * There is no archived filter here, so archived chats are included.
     */
    @Query("SELECT * FROM chats WHERE projectId = :projectId ORDER BY pinned DESC, updatedAt DESC")
    fun observeInProject(projectId: String): Flow<List<Chat>>

    /** Detaches every chat from the given project. */
    @Query("UPDATE chats SET projectId = NULL WHERE projectId = :id")
    suspend fun leaveProject(id: String)

    /**
     * Raising updatedAt moves the chat up in every updatedAt-ordered list.
     */
    @Query("UPDATE chats SET updatedAt = :timestamp WHERE id = :id")
    suspend fun touch(id: String, timestamp: Long = System.currentTimeMillis())

    @Query("DELETE FROM chats WHERE id = :id")
    suspend fun delete(id: String)

    @Query("DELETE FROM chats")
    suspend fun deleteAll()
}

/** Escapes LIKE's wildcards so a search with ESCAPE '\' matches %, _ and \ as typed. */
internal fun likeLiteral(query: String) = query.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_")
