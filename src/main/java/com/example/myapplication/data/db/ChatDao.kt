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
     * Only non-archived chats appear. Pinned chats come first, then the most recently updated.
     */
    @Query("SELECT * FROM chats WHERE archived = 0 ORDER BY pinned DESC, updatedAt DESC")
    fun observeAll(): Flow<List<Chat>>

    @Query("SELECT * FROM chats ORDER BY updatedAt DESC")
    fun observeEverything(): Flow<List<Chat>>

    /** Everything including archived. */
    @Query("SELECT * FROM chats ORDER BY updatedAt DESC")
    suspend fun everything(): List<Chat>

    @Query("SELECT * FROM chats WHERE archived = 1 ORDER BY updatedAt DESC")
    fun observeArchived(): Flow<List<Chat>>

    /**
     * The query is bound as a LIKE pattern. Callers must add % wildcards themselves, or only
     * whole-title matches are returned.
     */
    @Query("SELECT * FROM chats WHERE archived = 0 AND title LIKE :query ORDER BY updatedAt DESC")
    fun search(query: String): Flow<List<Chat>>

    /**
     * The join yields one row per matching message, so DISTINCT collapses them to one row per
     * chat. The aliases map the columns back onto Chat's fields.
     */
    @Query(
        "SELECT DISTINCT chats.id AS id, chats.title AS title, chats.gemId AS gemId, " +
            "chats.pinned AS pinned, chats.fromLive AS fromLive, chats.createdAt AS createdAt, " +
            "chats.updatedAt AS updatedAt, chats.archived AS archived, chats.locked AS locked, " +
            "chats.projectId AS projectId FROM chats " +
            "INNER JOIN messages ON messages.chatId = chats.id " +
            "WHERE archived = 0 AND messages.text LIKE :query " +
            "ORDER BY pinned DESC, updatedAt DESC"
    )
    fun searchMessages(query: String): Flow<List<Chat>>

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

    @Query("UPDATE chats SET archived = :archived WHERE id = :id")
    suspend fun setArchived(id: String, archived: Boolean)

    @Query("UPDATE chats SET locked = :locked WHERE id = :id")
    suspend fun setLocked(id: String, locked: Boolean)

    @Query("UPDATE chats SET projectId = :projectId WHERE id = :id")
    suspend fun setProject(id: String, projectId: String?)

    /**
     * There is no archived filter or ordering here, so archived chats are included in no set
     * order.
     */
    @Query("SELECT * FROM chats WHERE projectId = :projectId")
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
