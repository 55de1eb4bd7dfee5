/*
 * Stores and reads chat messages in the SQLite `messages` table through Room, turning each
 * `Message` into one row of fourteen columns and back. Writes go through prepared adapters or
 * hand-written SQL, always inside a write transaction. Reads are either one-shot suspend queries
 * or `Flow`s that run again when the table changes. Enums are stored as their constant names, the
 * boolean as 1 or 0, and the three list fields as JSON text made by one shared `Converters`
 * instance. Every read decodes the JSON and names that the writes produced, so both directions
 * must agree on format.
 */
package com.example.myapplication.data.db

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Implements `MessageDao` over the given `RoomDatabase`. The adapters are built once in `init` and
 * reused by every write, so the column order they bind is fixed for the life of the object.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class MessageDao_Impl(
  __db: RoomDatabase,
) : MessageDao {
  /**
   * The database handle. Every method passes it to `performSuspending` or `createFlow`, which get
   * the connection and handle transactions and change tracking.
   */
  private val __db: RoomDatabase

  /**
   * A single converter instance serves both the bind code and the row readers. The readers parse
   * `sources`, `actions` and `images` with the same object that wrote them, so any change to its
   * JSON format affects stored rows on both sides.
   */
  private val converters: Converters = Converters()

  /**
   * Backs `insertIfMissing`. Its statement uses `OR IGNORE`, so rows that clash are dropped rather
   * than replaced.
   */
  private val __insertAdapterOfMessage: EntityInsertAdapter<Message>

  /**
   * Backs `upsert`. It pairs a plain INSERT with an UPDATE keyed on `id`.
   */
  private val __upsertAdapterOfMessage: EntityUpsertAdapter<Message>
  init {
    this.__db = __db
    // `INSERT OR IGNORE` skips a row that would break a uniqueness constraint, such as an existing
    // key, and reports no error. The other rows in the same call are still written.
    this.__insertAdapterOfMessage = object : EntityInsertAdapter<Message>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `messages` (`id`,`chatId`,`role`,`text`,`thoughts`,`sources`,`actions`,`images`,`fromLive`,`status`,`feedback`,`createdAt`,`model`,`aspect`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Positions 1 to 14 follow the column list in the query above. Adding or reordering a column
      // means changing the query, this method and all three bind blocks together.
      protected override fun bind(statement: SQLiteStatement, entity: Message) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.chatId)
        statement.bindText(3, __Role_enumToString(entity.role))
        statement.bindText(4, entity.text)
        statement.bindText(5, entity.thoughts)
        statement.bindText(6, this@MessageDao_Impl.converters.sourcesToJson(entity.sources))
        statement.bindText(7, this@MessageDao_Impl.converters.actionsToJson(entity.actions))
        statement.bindText(8, this@MessageDao_Impl.converters.stringsToJson(entity.images))
        // SQLite has no boolean type, so `fromLive` is stored as 1 for true and 0 for false. The
        // readers treat any nonzero value as true.
        val _tmp: Int = if (entity.fromLive) 1 else 0
        statement.bindLong(9, _tmp.toLong())
        statement.bindText(10, __MessageStatus_enumToString(entity.status))
        statement.bindLong(11, entity.feedback.toLong())
        statement.bindLong(12, entity.createdAt)
        statement.bindText(13, entity.model)
        statement.bindText(14, entity.aspect)
      }
    }
    // Room's upsert adapter first runs the INSERT below. If that fails on a uniqueness conflict,
    // it runs the UPDATE instead, so an existing row is overwritten in place rather than deleted
    // and inserted again.
    this.__upsertAdapterOfMessage = EntityUpsertAdapter<Message>(object : EntityInsertAdapter<Message>() {
      protected override fun createQuery(): String =
          "INSERT INTO `messages` (`id`,`chatId`,`role`,`text`,`thoughts`,`sources`,`actions`,`images`,`fromLive`,`status`,`feedback`,`createdAt`,`model`,`aspect`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Message) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.chatId)
        statement.bindText(3, __Role_enumToString(entity.role))
        statement.bindText(4, entity.text)
        statement.bindText(5, entity.thoughts)
        statement.bindText(6, this@MessageDao_Impl.converters.sourcesToJson(entity.sources))
        statement.bindText(7, this@MessageDao_Impl.converters.actionsToJson(entity.actions))
        statement.bindText(8, this@MessageDao_Impl.converters.stringsToJson(entity.images))
        val _tmp: Int = if (entity.fromLive) 1 else 0
        statement.bindLong(9, _tmp.toLong())
        statement.bindText(10, __MessageStatus_enumToString(entity.status))
        statement.bindLong(11, entity.feedback.toLong())
        statement.bindLong(12, entity.createdAt)
        statement.bindText(13, entity.model)
        statement.bindText(14, entity.aspect)
      }
    }, object : EntityDeleteOrUpdateAdapter<Message>() {
      // Overwrites every column of the row whose `id` matches, including `id` itself, which is set
      // to the same value.
      protected override fun createQuery(): String =
          "UPDATE `messages` SET `id` = ?,`chatId` = ?,`role` = ?,`text` = ?,`thoughts` = ?,`sources` = ?,`actions` = ?,`images` = ?,`fromLive` = ?,`status` = ?,`feedback` = ?,`createdAt` = ?,`model` = ?,`aspect` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Message) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.chatId)
        statement.bindText(3, __Role_enumToString(entity.role))
        statement.bindText(4, entity.text)
        statement.bindText(5, entity.thoughts)
        statement.bindText(6, this@MessageDao_Impl.converters.sourcesToJson(entity.sources))
        statement.bindText(7, this@MessageDao_Impl.converters.actionsToJson(entity.actions))
        statement.bindText(8, this@MessageDao_Impl.converters.stringsToJson(entity.images))
        val _tmp: Int = if (entity.fromLive) 1 else 0
        statement.bindLong(9, _tmp.toLong())
        statement.bindText(10, __MessageStatus_enumToString(entity.status))
        statement.bindLong(11, entity.feedback.toLong())
        statement.bindLong(12, entity.createdAt)
        statement.bindText(13, entity.model)
        statement.bindText(14, entity.aspect)
        // The fifteenth placeholder is the `WHERE id = ?` key. It reuses `entity.id`, so the
        // update only ever targets the row with the message's own id.
        statement.bindText(15, entity.id)
      }
    })
  }

  /**
   * Runs in a write transaction (read-only false, transaction true). A message with a new id is
   * inserted, and one whose id already exists has all fourteen columns replaced.
   */
  public override suspend fun upsert(message: Message): Unit = performSuspending(__db, false,
      true) { _connection ->
    __upsertAdapterOfMessage.upsert(_connection, message)
  }

  /**
   * Inserts the whole list in one transaction. Messages that clash with existing rows are skipped,
   * so calling this again with the same list changes nothing. An empty list writes nothing.
   */
  public override suspend fun insertIfMissing(messages: List<Message>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfMessage.insert(_connection, messages)
  }

  /**
   * Turns every message still marked STREAMING into DONE across all chats, so a stream that never
   * finished no longer looks as if it were in progress.
   */
  public override suspend fun closeInterrupted() {
    // The status literals must match the text that `__MessageStatus_enumToString` writes. If they
    // differ, no rows would match and nothing would change.
    val _sql: String = "UPDATE messages SET status = 'DONE' WHERE status = 'STREAMING'"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes at most the row with this id. An id that matches nothing is not an error, and the
   * statement just changes zero rows.
   */
  public override suspend fun delete(id: String) {
    val _sql: String = "DELETE FROM messages WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * No WHERE clause, so every message in every chat is removed in one statement.
   */
  public override suspend fun deleteAll() {
    val _sql: String = "DELETE FROM messages"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every message whose `chatId` matches. Other chats are untouched, and an unknown chat
   * id deletes nothing.
   */
  public override suspend fun deleteChat(chatId: String) {
    val _sql: String = "DELETE FROM messages WHERE chatId = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, chatId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs read-only with no transaction (true, false). It returns the matching message, or null
   * when no row has this id.
   */
  public override suspend fun get(id: String): Message? {
    val _sql: String = "SELECT * FROM messages WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // `SELECT *` gives no fixed column order, so each index is looked up by name. A missing
        // column throws here, before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfChatId: Int = getColumnIndexOrThrow(_stmt, "chatId")
        val _columnIndexOfRole: Int = getColumnIndexOrThrow(_stmt, "role")
        val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
        val _columnIndexOfThoughts: Int = getColumnIndexOrThrow(_stmt, "thoughts")
        val _columnIndexOfSources: Int = getColumnIndexOrThrow(_stmt, "sources")
        val _columnIndexOfActions: Int = getColumnIndexOrThrow(_stmt, "actions")
        val _columnIndexOfImages: Int = getColumnIndexOrThrow(_stmt, "images")
        val _columnIndexOfFromLive: Int = getColumnIndexOrThrow(_stmt, "fromLive")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfFeedback: Int = getColumnIndexOrThrow(_stmt, "feedback")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfModel: Int = getColumnIndexOrThrow(_stmt, "model")
        val _columnIndexOfAspect: Int = getColumnIndexOrThrow(_stmt, "aspect")
        val _result: Message?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpChatId: String
          _tmpChatId = _stmt.getText(_columnIndexOfChatId)
          val _tmpRole: Role
          // Decoding throws `IllegalArgumentException` if the stored text is not a known `Role`
          // name. That makes the whole `get` call fail rather than return null.
          _tmpRole = __Role_enumFromString(_stmt.getText(_columnIndexOfRole))
          val _tmpText: String
          _tmpText = _stmt.getText(_columnIndexOfText)
          val _tmpThoughts: String
          _tmpThoughts = _stmt.getText(_columnIndexOfThoughts)
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfSources)
          val _tmpSources: List<Source>
          // The three list columns are stored as JSON text. Each one is decoded by the shared
          // converter before `Message` is built.
          _tmpSources = this@MessageDao_Impl.converters.sourcesFromJson(_tmp)
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfActions)
          val _tmpActions: List<ToolAction>
          _tmpActions = this@MessageDao_Impl.converters.actionsFromJson(_tmp_1)
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfImages)
          val _tmpImages: List<String>
          _tmpImages = this@MessageDao_Impl.converters.stringsFromJson(_tmp_2)
          val _tmp_3: Int
          // The 0 or 1 integer becomes a boolean: 0 gives false, and any other value, such as 1,
          // gives true.
          _tmp_3 = _stmt.getLong(_columnIndexOfFromLive).toInt()
          val _tmpFromLive: Boolean
          _tmpFromLive = _tmp_3 != 0
          val _tmpStatus: MessageStatus
          _tmpStatus = __MessageStatus_enumFromString(_stmt.getText(_columnIndexOfStatus))
          val _tmpFeedback: Int
          // Feedback was bound from an `Int` through `toLong()`, so reading it back with `toInt()`
          // returns the same value.
          _tmpFeedback = _stmt.getLong(_columnIndexOfFeedback).toInt()
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpModel: String
          _tmpModel = _stmt.getText(_columnIndexOfModel)
          val _tmpAspect: String
          _tmpAspect = _stmt.getText(_columnIndexOfAspect)
          _result = Message(_tmpId,_tmpChatId,_tmpRole,_tmpText,_tmpThoughts,_tmpSources,_tmpActions,_tmpImages,_tmpFromLive,_tmpStatus,_tmpFeedback,_tmpCreatedAt,_tmpModel,_tmpAspect)
        } else {
          _result = null
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns one chat's messages oldest first by `createdAt`. SQL leaves the order of rows with
   * equal `createdAt` unspecified. A chat with no messages gives an empty list, not null.
   */
  public override suspend fun list(chatId: String): List<Message> {
    val _sql: String = "SELECT * FROM messages WHERE chatId = ? ORDER BY createdAt ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, chatId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfChatId: Int = getColumnIndexOrThrow(_stmt, "chatId")
        val _columnIndexOfRole: Int = getColumnIndexOrThrow(_stmt, "role")
        val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
        val _columnIndexOfThoughts: Int = getColumnIndexOrThrow(_stmt, "thoughts")
        val _columnIndexOfSources: Int = getColumnIndexOrThrow(_stmt, "sources")
        val _columnIndexOfActions: Int = getColumnIndexOrThrow(_stmt, "actions")
        val _columnIndexOfImages: Int = getColumnIndexOrThrow(_stmt, "images")
        val _columnIndexOfFromLive: Int = getColumnIndexOrThrow(_stmt, "fromLive")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfFeedback: Int = getColumnIndexOrThrow(_stmt, "feedback")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfModel: Int = getColumnIndexOrThrow(_stmt, "model")
        val _columnIndexOfAspect: Int = getColumnIndexOrThrow(_stmt, "aspect")
        val _result: MutableList<Message> = mutableListOf()
        // Each step that returns true yields one row, decoded the same way as in `get`. The loop
        // ends when `step` returns false after the last row.
        while (_stmt.step()) {
          val _item: Message
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpChatId: String
          _tmpChatId = _stmt.getText(_columnIndexOfChatId)
          val _tmpRole: Role
          _tmpRole = __Role_enumFromString(_stmt.getText(_columnIndexOfRole))
          val _tmpText: String
          _tmpText = _stmt.getText(_columnIndexOfText)
          val _tmpThoughts: String
          _tmpThoughts = _stmt.getText(_columnIndexOfThoughts)
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfSources)
          val _tmpSources: List<Source>
          _tmpSources = this@MessageDao_Impl.converters.sourcesFromJson(_tmp)
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfActions)
          val _tmpActions: List<ToolAction>
          _tmpActions = this@MessageDao_Impl.converters.actionsFromJson(_tmp_1)
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfImages)
          val _tmpImages: List<String>
          _tmpImages = this@MessageDao_Impl.converters.stringsFromJson(_tmp_2)
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfFromLive).toInt()
          val _tmpFromLive: Boolean
          _tmpFromLive = _tmp_3 != 0
          val _tmpStatus: MessageStatus
          _tmpStatus = __MessageStatus_enumFromString(_stmt.getText(_columnIndexOfStatus))
          val _tmpFeedback: Int
          _tmpFeedback = _stmt.getLong(_columnIndexOfFeedback).toInt()
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpModel: String
          _tmpModel = _stmt.getText(_columnIndexOfModel)
          val _tmpAspect: String
          _tmpAspect = _stmt.getText(_columnIndexOfAspect)
          _item =
              Message(_tmpId,_tmpChatId,_tmpRole,_tmpText,_tmpThoughts,_tmpSources,_tmpActions,_tmpImages,_tmpFromLive,_tmpStatus,_tmpFeedback,_tmpCreatedAt,_tmpModel,_tmpAspect)
          _result.add(_item)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same query and ordering as `list`, but returned as a `Flow` that emits a fresh list each time
   * the `messages` table changes, including through any write method in this class.
   */
  public override fun observe(chatId: String): Flow<List<Message>> {
    val _sql: String = "SELECT * FROM messages WHERE chatId = ? ORDER BY createdAt ASC"
    // The second argument (false) runs each query outside a transaction. The table array names
    // `messages` as the one to watch, so a change to any other table does not trigger a new
    // emission.
    return createFlow(__db, false, arrayOf("messages")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, chatId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfChatId: Int = getColumnIndexOrThrow(_stmt, "chatId")
        val _columnIndexOfRole: Int = getColumnIndexOrThrow(_stmt, "role")
        val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
        val _columnIndexOfThoughts: Int = getColumnIndexOrThrow(_stmt, "thoughts")
        val _columnIndexOfSources: Int = getColumnIndexOrThrow(_stmt, "sources")
        val _columnIndexOfActions: Int = getColumnIndexOrThrow(_stmt, "actions")
        val _columnIndexOfImages: Int = getColumnIndexOrThrow(_stmt, "images")
        val _columnIndexOfFromLive: Int = getColumnIndexOrThrow(_stmt, "fromLive")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfFeedback: Int = getColumnIndexOrThrow(_stmt, "feedback")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfModel: Int = getColumnIndexOrThrow(_stmt, "model")
        val _columnIndexOfAspect: Int = getColumnIndexOrThrow(_stmt, "aspect")
        val _result: MutableList<Message> = mutableListOf()
        while (_stmt.step()) {
          val _item: Message
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpChatId: String
          _tmpChatId = _stmt.getText(_columnIndexOfChatId)
          val _tmpRole: Role
          _tmpRole = __Role_enumFromString(_stmt.getText(_columnIndexOfRole))
          val _tmpText: String
          _tmpText = _stmt.getText(_columnIndexOfText)
          val _tmpThoughts: String
          _tmpThoughts = _stmt.getText(_columnIndexOfThoughts)
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfSources)
          val _tmpSources: List<Source>
          _tmpSources = this@MessageDao_Impl.converters.sourcesFromJson(_tmp)
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfActions)
          val _tmpActions: List<ToolAction>
          _tmpActions = this@MessageDao_Impl.converters.actionsFromJson(_tmp_1)
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfImages)
          val _tmpImages: List<String>
          _tmpImages = this@MessageDao_Impl.converters.stringsFromJson(_tmp_2)
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfFromLive).toInt()
          val _tmpFromLive: Boolean
          _tmpFromLive = _tmp_3 != 0
          val _tmpStatus: MessageStatus
          _tmpStatus = __MessageStatus_enumFromString(_stmt.getText(_columnIndexOfStatus))
          val _tmpFeedback: Int
          _tmpFeedback = _stmt.getLong(_columnIndexOfFeedback).toInt()
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpModel: String
          _tmpModel = _stmt.getText(_columnIndexOfModel)
          val _tmpAspect: String
          _tmpAspect = _stmt.getText(_columnIndexOfAspect)
          _item =
              Message(_tmpId,_tmpChatId,_tmpRole,_tmpText,_tmpThoughts,_tmpSources,_tmpActions,_tmpImages,_tmpFromLive,_tmpStatus,_tmpFeedback,_tmpCreatedAt,_tmpModel,_tmpAspect)
          _result.add(_item)
        }
        return@createFlow _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * All media-bearing messages. Matches both attached images AND media stored as a `file`
   * entry in `actions` rather than in `images`.
   */
  public override fun observeWithMedia(): Flow<List<Message>> {
    // Newest media comes first here (DESC), the reverse of `list` and `observe`. The `images !=
    // '[]'` test relies on the converter writing an empty list as exactly `[]`. The LIKE pattern
    // only matches JSON written with no spaces around the colon after `"type"`.
    val _sql: String =
        "SELECT * FROM messages WHERE images != '[]' OR actions LIKE '%\"type\":\"file\"%' ORDER BY createdAt DESC"
    // Emits across all chats, with no bind parameters. Like `observe`, it runs again whenever the
    // `messages` table changes.
    return createFlow(__db, false, arrayOf("messages")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfChatId: Int = getColumnIndexOrThrow(_stmt, "chatId")
        val _columnIndexOfRole: Int = getColumnIndexOrThrow(_stmt, "role")
        val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
        val _columnIndexOfThoughts: Int = getColumnIndexOrThrow(_stmt, "thoughts")
        val _columnIndexOfSources: Int = getColumnIndexOrThrow(_stmt, "sources")
        val _columnIndexOfActions: Int = getColumnIndexOrThrow(_stmt, "actions")
        val _columnIndexOfImages: Int = getColumnIndexOrThrow(_stmt, "images")
        val _columnIndexOfFromLive: Int = getColumnIndexOrThrow(_stmt, "fromLive")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfFeedback: Int = getColumnIndexOrThrow(_stmt, "feedback")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfModel: Int = getColumnIndexOrThrow(_stmt, "model")
        val _columnIndexOfAspect: Int = getColumnIndexOrThrow(_stmt, "aspect")
        val _result: MutableList<Message> = mutableListOf()
        while (_stmt.step()) {
          val _item: Message
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpChatId: String
          _tmpChatId = _stmt.getText(_columnIndexOfChatId)
          val _tmpRole: Role
          _tmpRole = __Role_enumFromString(_stmt.getText(_columnIndexOfRole))
          val _tmpText: String
          _tmpText = _stmt.getText(_columnIndexOfText)
          val _tmpThoughts: String
          _tmpThoughts = _stmt.getText(_columnIndexOfThoughts)
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfSources)
          val _tmpSources: List<Source>
          _tmpSources = this@MessageDao_Impl.converters.sourcesFromJson(_tmp)
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfActions)
          val _tmpActions: List<ToolAction>
          _tmpActions = this@MessageDao_Impl.converters.actionsFromJson(_tmp_1)
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfImages)
          val _tmpImages: List<String>
          _tmpImages = this@MessageDao_Impl.converters.stringsFromJson(_tmp_2)
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfFromLive).toInt()
          val _tmpFromLive: Boolean
          _tmpFromLive = _tmp_3 != 0
          val _tmpStatus: MessageStatus
          _tmpStatus = __MessageStatus_enumFromString(_stmt.getText(_columnIndexOfStatus))
          val _tmpFeedback: Int
          _tmpFeedback = _stmt.getLong(_columnIndexOfFeedback).toInt()
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpModel: String
          _tmpModel = _stmt.getText(_columnIndexOfModel)
          val _tmpAspect: String
          _tmpAspect = _stmt.getText(_columnIndexOfAspect)
          _item =
              Message(_tmpId,_tmpChatId,_tmpRole,_tmpText,_tmpThoughts,_tmpSources,_tmpActions,_tmpImages,_tmpFromLive,_tmpStatus,_tmpFeedback,_tmpCreatedAt,_tmpModel,_tmpAspect)
          _result.add(_item)
        }
        return@createFlow _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the text of at most five ERROR messages, newest first. If there are none, the list is
   * empty.
   */
  public override suspend fun recentErrors(): List<String> {
    val _sql: String =
        "SELECT text FROM messages WHERE status = 'ERROR' ORDER BY createdAt DESC LIMIT 5"
    // A read-only query without a transaction. The `'ERROR'` literal has to match what
    // `__MessageStatus_enumToString` writes for `MessageStatus.ERROR`.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          // Only the `text` column is selected, so it is always at index 0 and needs no lookup by
          // name.
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The `when` covers every constant with no `else`. Adding a `MessageStatus` value stops
   * compilation until a branch is added here.
   */
  private fun __MessageStatus_enumToString(_value: MessageStatus): String = when (_value) {
    MessageStatus.DONE -> "DONE"
    MessageStatus.STREAMING -> "STREAMING"
    MessageStatus.ERROR -> "ERROR"
  }

  /**
   * This branch set has an `else` that throws, so a new enum constant still compiles. Rows holding
   * that name then fail to read until a matching case is added, and any text not listed here
   * throws with the value in the message.
   */
  private fun __MessageStatus_enumFromString(_value: String): MessageStatus = when (_value) {
    "STREAMING" -> MessageStatus.STREAMING
    "DONE" -> MessageStatus.DONE
    "ERROR" -> MessageStatus.ERROR
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Exhaustive with no `else`, so a new `Role` constant must be given its stored text here before
   * the code compiles.
   */
  private fun __Role_enumToString(_value: Role): String = when (_value) {
    Role.USER -> "USER"
    Role.MODEL -> "MODEL"
  }

  /**
   * Inverse of `__Role_enumToString`. Unknown text throws, which aborts the whole read or flow
   * emission that hit the row.
   */
  private fun __Role_enumFromString(_value: String): Role = when (_value) {
    "USER" -> Role.USER
    "MODEL" -> Role.MODEL
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Reports no converter classes that must be supplied from outside. The `Converters` used here is
   * created directly as a field of this class.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
