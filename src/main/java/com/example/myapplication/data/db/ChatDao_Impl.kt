/*
 * Stores and reads chat rows in the `chats` table through Room, turning each `Chat` into ten
 * statement parameters and each result row back into a `Chat`, always in the column order `id`,
 * `title`, `gemId`, `pinned`, `fromLive`, `createdAt`, `updatedAt`, `archived`, `locked`,
 * `projectId`. Writes run through `performSuspending` inside a read-write transaction. One-shot
 * reads run through `performSuspending` read-only and without a transaction. The observe and
 * search methods return Flows from `createFlow`, which re-run their query and emit a fresh result
 * whenever a watched table changes. The insert and upsert adapters are built once in `init` and
 * shared by every later call, so they must exist before any write method runs.
 */
package com.example.myapplication.data.db

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

@Suppress(
  "CAST_NEVER_SUCCEEDS",
  "UNCHECKED_CAST",
  "DEPRECATION",
  "REDUNDANT_PROJECTION",
  "REMOVAL"
)
/**
 * Implements `ChatDao` on the `RoomDatabase` passed in. The constructor parameter is copied into
 * the field of the same name, and every method reaches the database only through that field.
 */
public class ChatDao_Impl(
  __db: RoomDatabase,
) : ChatDao {
  /**
   * Every query and write borrows its connection from this database, through either
   * `performSuspending` or `createFlow`.
   */
  private val __db: RoomDatabase

  /**
   * Used only by `insertIfMissing`. Its bind method must fill the placeholders in exactly the
   * order of the column list in its query.
   */
  private val __insertAdapterOfChat: EntityInsertAdapter<Chat>

  /**
   * Used only by `upsert`. It pairs a plain insert with an update that is keyed on the chat id.
   */
  private val __upsertAdapterOfChat: EntityUpsertAdapter<Chat>

  init {
    this.__db = __db
    // Rows whose id already exists are skipped
    this.__insertAdapterOfChat = object : EntityInsertAdapter<Chat>() {
      // The ten placeholders map to the listed columns by position: 1 is `id`, 2 is `title`, 3 is
      // `gemId`, and so on up to 10 for `projectId`. The bind method below must keep the same
      // numbering.
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `chats` (`id`,`title`,`gemId`,`pinned`,`fromLive`,`createdAt`,`updatedAt`,`archived`,`locked`,`projectId`) VALUES (?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Chat) {
        // `id` and `title` are non-null in `Chat`, so they are bound as text with no null branch.
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.title)
        // A null `gemId` is bound as SQL NULL. The readers map NULL back to null, so the value
        // round-trips unchanged.
        val _tmpGemId: String? = entity.gemId
        if (_tmpGemId == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpGemId)
        }
        // Booleans are stored as the integers 1 and 0. The readers treat any non-zero value as
        // true, so `pinned = true` is written as 1 and read back as true.
        val _tmp: Int = if (entity.pinned) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        val _tmp_1: Int = if (entity.fromLive) 1 else 0
        statement.bindLong(5, _tmp_1.toLong())
        // Both timestamps are bound as raw Long values. The list queries sort by `updatedAt`
        // numerically, so a larger value sorts first.
        statement.bindLong(6, entity.createdAt)
        statement.bindLong(7, entity.updatedAt)
        val _tmp_2: Int = if (entity.archived) 1 else 0
        statement.bindLong(8, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.locked) 1 else 0
        statement.bindLong(9, _tmp_3.toLong())
        // A NULL `projectId` means the chat belongs to no project. `observeAll` lists only chats
        // whose `projectId` is NULL.
        val _tmpProjectId: String? = entity.projectId
        if (_tmpProjectId == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpProjectId)
        }
      }
    }
    // Room's upsert adapter runs this insert first. When the insert fails on a unique-constraint
    // conflict, it runs the update below for the same entity instead. The insert here is plain,
    // not `OR IGNORE`, so the conflict surfaces and the update can take over.
    this.__upsertAdapterOfChat = EntityUpsertAdapter<Chat>(object : EntityInsertAdapter<Chat>() {
      protected override fun createQuery(): String = "INSERT INTO `chats` (`id`,`title`,`gemId`,`pinned`,`fromLive`,`createdAt`,`updatedAt`,`archived`,`locked`,`projectId`) VALUES (?,?,?,?,?,?,?,?,?,?)"

      // Binds exactly as the insert adapter does. Adding or reordering a `Chat` column means
      // changing all three bind methods and their queries together.
      protected override fun bind(statement: SQLiteStatement, entity: Chat) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.title)
        val _tmpGemId: String? = entity.gemId
        if (_tmpGemId == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpGemId)
        }
        val _tmp: Int = if (entity.pinned) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        val _tmp_1: Int = if (entity.fromLive) 1 else 0
        statement.bindLong(5, _tmp_1.toLong())
        statement.bindLong(6, entity.createdAt)
        statement.bindLong(7, entity.updatedAt)
        val _tmp_2: Int = if (entity.archived) 1 else 0
        statement.bindLong(8, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.locked) 1 else 0
        statement.bindLong(9, _tmp_3.toLong())
        val _tmpProjectId: String? = entity.projectId
        if (_tmpProjectId == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpProjectId)
        }
      }
    }, object : EntityDeleteOrUpdateAdapter<Chat>() {
      // The update rewrites all ten columns, `id` included, and selects the target row through an
      // eleventh placeholder.
      protected override fun createQuery(): String = "UPDATE `chats` SET `id` = ?,`title` = ?,`gemId` = ?,`pinned` = ?,`fromLive` = ?,`createdAt` = ?,`updatedAt` = ?,`archived` = ?,`locked` = ?,`projectId` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Chat) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.title)
        val _tmpGemId: String? = entity.gemId
        if (_tmpGemId == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpGemId)
        }
        val _tmp: Int = if (entity.pinned) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        val _tmp_1: Int = if (entity.fromLive) 1 else 0
        statement.bindLong(5, _tmp_1.toLong())
        statement.bindLong(6, entity.createdAt)
        statement.bindLong(7, entity.updatedAt)
        val _tmp_2: Int = if (entity.archived) 1 else 0
        statement.bindLong(8, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.locked) 1 else 0
        statement.bindLong(9, _tmp_3.toLong())
        val _tmpProjectId: String? = entity.projectId
        if (_tmpProjectId == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpProjectId)
        }
        // The chat's own id is bound again for the WHERE clause. The matched row is therefore the
        // one with the same id, and its `id` column is rewritten to the value it already holds.
        statement.bindText(11, entity.id)
      }
    })
  }

  /**
   * Runs read-write (`false` means not read-only) inside a transaction (`true`). For example, a
   * `Chat` whose id already exists replaces every stored field of that row, while a new id adds a
   * row.
   */
  public override suspend fun upsert(chat: Chat): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfChat.upsert(_connection, chat)
  }

  /**
   * The whole list is inserted in one transaction. A chat whose insert conflicts keeps its stored
   * row untouched, so titles and flags already in the table are never overwritten. An empty list
   * writes nothing.
   */
  public override suspend fun insertIfMissing(chats: List<Chat>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfChat.insert(_connection, chats)
  }

  public override fun observeAll(): Flow<List<Chat>> {
    // Leaves out archived chats and chats in a project. Pinned rows (1) come before unpinned rows
    // (0), newest `updatedAt` first within each group. For example, A pinned at 100, B unpinned at
    // 300 and C pinned at 200 are listed as C, A, B.
    val _sql: String = "SELECT * FROM chats WHERE archived = 0 AND projectId IS NULL ORDER BY pinned DESC, updatedAt DESC"
    // `createFlow` runs the block without a transaction and re-runs it after any write to `chats`.
    // Pinning, archiving or touching a chat therefore makes this Flow emit a new list.
    return createFlow(__db, false, arrayOf("chats")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are looked up by name, and the call throws if a name is missing from the result.
        // A schema that no longer matches fails on the first run instead of reading the wrong
        // column.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfGemId: Int = getColumnIndexOrThrow(_stmt, "gemId")
        val _columnIndexOfPinned: Int = getColumnIndexOrThrow(_stmt, "pinned")
        val _columnIndexOfFromLive: Int = getColumnIndexOrThrow(_stmt, "fromLive")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfArchived: Int = getColumnIndexOrThrow(_stmt, "archived")
        val _columnIndexOfLocked: Int = getColumnIndexOrThrow(_stmt, "locked")
        val _columnIndexOfProjectId: Int = getColumnIndexOrThrow(_stmt, "projectId")
        // The list starts empty, so a query with no matching rows emits an empty list, never null.
        val _result: MutableList<Chat> = mutableListOf()
        // `step` advances to the next row and returns false once the rows run out. The loop
        // therefore maps every row exactly once.
        while (_stmt.step()) {
          val _item: Chat
          val _tmpId: String
          // `id` and `title` are read with `getText` and no NULL check. This relies on those
          // columns always holding text, as the bind methods ensure.
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpGemId: String?
          if (_stmt.isNull(_columnIndexOfGemId)) {
            _tmpGemId = null
          } else {
            _tmpGemId = _stmt.getText(_columnIndexOfGemId)
          }
          val _tmpPinned: Boolean
          val _tmp: Int
          // The stored integer is narrowed to Int and compared with zero, which turns 1 into true
          // and 0 into false.
          _tmp = _stmt.getLong(_columnIndexOfPinned).toInt()
          _tmpPinned = _tmp != 0
          val _tmpFromLive: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfFromLive).toInt()
          _tmpFromLive = _tmp_1 != 0
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpArchived: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfArchived).toInt()
          _tmpArchived = _tmp_2 != 0
          val _tmpLocked: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfLocked).toInt()
          _tmpLocked = _tmp_3 != 0
          val _tmpProjectId: String?
          if (_stmt.isNull(_columnIndexOfProjectId)) {
            _tmpProjectId = null
          } else {
            _tmpProjectId = _stmt.getText(_columnIndexOfProjectId)
          }
          // The arguments are positional and must stay in the order of `Chat`'s constructor
          // parameters.
          _item = Chat(_tmpId,_tmpTitle,_tmpGemId,_tmpPinned,_tmpFromLive,_tmpCreatedAt,_tmpUpdatedAt,_tmpArchived,_tmpLocked,_tmpProjectId)
          _result.add(_item)
        }
        _result
      } finally {
        // The statement is closed in `finally`, so it is released whether the mapping succeeds or
        // throws.
        _stmt.close()
      }
    }
  }

  public override fun observeArchived(): Flow<List<Chat>> {
    // Lists archived chats whether or not they are in a project. The list is sorted only by
    // `updatedAt`, so the pinned flag plays no part in its order here.
    val _sql: String = "SELECT * FROM chats WHERE archived = 1 ORDER BY updatedAt DESC"
    return createFlow(__db, false, arrayOf("chats")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfGemId: Int = getColumnIndexOrThrow(_stmt, "gemId")
        val _columnIndexOfPinned: Int = getColumnIndexOrThrow(_stmt, "pinned")
        val _columnIndexOfFromLive: Int = getColumnIndexOrThrow(_stmt, "fromLive")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfArchived: Int = getColumnIndexOrThrow(_stmt, "archived")
        val _columnIndexOfLocked: Int = getColumnIndexOrThrow(_stmt, "locked")
        val _columnIndexOfProjectId: Int = getColumnIndexOrThrow(_stmt, "projectId")
        val _result: MutableList<Chat> = mutableListOf()
        while (_stmt.step()) {
          val _item: Chat
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpGemId: String?
          if (_stmt.isNull(_columnIndexOfGemId)) {
            _tmpGemId = null
          } else {
            _tmpGemId = _stmt.getText(_columnIndexOfGemId)
          }
          val _tmpPinned: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfPinned).toInt()
          _tmpPinned = _tmp != 0
          val _tmpFromLive: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfFromLive).toInt()
          _tmpFromLive = _tmp_1 != 0
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpArchived: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfArchived).toInt()
          _tmpArchived = _tmp_2 != 0
          val _tmpLocked: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfLocked).toInt()
          _tmpLocked = _tmp_3 != 0
          val _tmpProjectId: String?
          if (_stmt.isNull(_columnIndexOfProjectId)) {
            _tmpProjectId = null
          } else {
            _tmpProjectId = _stmt.getText(_columnIndexOfProjectId)
          }
          _item = Chat(_tmpId,_tmpTitle,_tmpGemId,_tmpPinned,_tmpFromLive,_tmpCreatedAt,_tmpUpdatedAt,_tmpArchived,_tmpLocked,_tmpProjectId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun observeEverything(): Flow<List<Chat>> {
    // Has no WHERE or ORDER BY clause. It emits every chat, including archived, locked and
    // in-project ones, in whatever order SQLite returns them.
    val _sql: String = "SELECT * FROM chats"
    return createFlow(__db, false, arrayOf("chats")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfGemId: Int = getColumnIndexOrThrow(_stmt, "gemId")
        val _columnIndexOfPinned: Int = getColumnIndexOrThrow(_stmt, "pinned")
        val _columnIndexOfFromLive: Int = getColumnIndexOrThrow(_stmt, "fromLive")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfArchived: Int = getColumnIndexOrThrow(_stmt, "archived")
        val _columnIndexOfLocked: Int = getColumnIndexOrThrow(_stmt, "locked")
        val _columnIndexOfProjectId: Int = getColumnIndexOrThrow(_stmt, "projectId")
        val _result: MutableList<Chat> = mutableListOf()
        while (_stmt.step()) {
          val _item: Chat
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpGemId: String?
          if (_stmt.isNull(_columnIndexOfGemId)) {
            _tmpGemId = null
          } else {
            _tmpGemId = _stmt.getText(_columnIndexOfGemId)
          }
          val _tmpPinned: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfPinned).toInt()
          _tmpPinned = _tmp != 0
          val _tmpFromLive: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfFromLive).toInt()
          _tmpFromLive = _tmp_1 != 0
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpArchived: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfArchived).toInt()
          _tmpArchived = _tmp_2 != 0
          val _tmpLocked: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfLocked).toInt()
          _tmpLocked = _tmp_3 != 0
          val _tmpProjectId: String?
          if (_stmt.isNull(_columnIndexOfProjectId)) {
            _tmpProjectId = null
          } else {
            _tmpProjectId = _stmt.getText(_columnIndexOfProjectId)
          }
          _item = Chat(_tmpId,_tmpTitle,_tmpGemId,_tmpPinned,_tmpFromLive,_tmpCreatedAt,_tmpUpdatedAt,_tmpArchived,_tmpLocked,_tmpProjectId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun observeInProject(projectId: String): Flow<List<Chat>> {
    // Lists only chats in the given project, archived ones included since there is no archived
    // filter. The order is the same as in `observeAll`: pinned first, then newest `updatedAt`.
    val _sql: String = "SELECT * FROM chats WHERE projectId = ? ORDER BY pinned DESC, updatedAt DESC"
    return createFlow(__db, false, arrayOf("chats")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The parameter is a non-null String, so this query can never match chats whose
        // `projectId` is NULL.
        _stmt.bindText(_argIndex, projectId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfGemId: Int = getColumnIndexOrThrow(_stmt, "gemId")
        val _columnIndexOfPinned: Int = getColumnIndexOrThrow(_stmt, "pinned")
        val _columnIndexOfFromLive: Int = getColumnIndexOrThrow(_stmt, "fromLive")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfArchived: Int = getColumnIndexOrThrow(_stmt, "archived")
        val _columnIndexOfLocked: Int = getColumnIndexOrThrow(_stmt, "locked")
        val _columnIndexOfProjectId: Int = getColumnIndexOrThrow(_stmt, "projectId")
        val _result: MutableList<Chat> = mutableListOf()
        while (_stmt.step()) {
          val _item: Chat
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpGemId: String?
          if (_stmt.isNull(_columnIndexOfGemId)) {
            _tmpGemId = null
          } else {
            _tmpGemId = _stmt.getText(_columnIndexOfGemId)
          }
          val _tmpPinned: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfPinned).toInt()
          _tmpPinned = _tmp != 0
          val _tmpFromLive: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfFromLive).toInt()
          _tmpFromLive = _tmp_1 != 0
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpArchived: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfArchived).toInt()
          _tmpArchived = _tmp_2 != 0
          val _tmpLocked: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfLocked).toInt()
          _tmpLocked = _tmp_3 != 0
          val _tmpProjectId: String?
          if (_stmt.isNull(_columnIndexOfProjectId)) {
            _tmpProjectId = null
          } else {
            _tmpProjectId = _stmt.getText(_columnIndexOfProjectId)
          }
          _item = Chat(_tmpId,_tmpTitle,_tmpGemId,_tmpPinned,_tmpFromLive,_tmpCreatedAt,_tmpUpdatedAt,_tmpArchived,_tmpLocked,_tmpProjectId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * A single UPDATE detaches every chat in the project. Those chats then appear in `observeAll`
   * unless they are archived. If no chat has that `projectId`, no row changes and nothing fails.
   */
  public override suspend fun leaveProject(id: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE chats SET projectId = NULL WHERE projectId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      // `step` runs the UPDATE once. `use` closes the statement afterwards, even if the step
      // throws.
      _stmt.step()
    }
  }

  public override fun observe(id: String): Flow<Chat?> {
    // Emits null when no row has this id, for example after `delete`. A collector therefore sees
    // the chat disappear and does not keep a stale value.
    val _sql: String = "SELECT * FROM chats WHERE id = ?"
    return createFlow(__db, false, arrayOf("chats")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfGemId: Int = getColumnIndexOrThrow(_stmt, "gemId")
        val _columnIndexOfPinned: Int = getColumnIndexOrThrow(_stmt, "pinned")
        val _columnIndexOfFromLive: Int = getColumnIndexOrThrow(_stmt, "fromLive")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfArchived: Int = getColumnIndexOrThrow(_stmt, "archived")
        val _columnIndexOfLocked: Int = getColumnIndexOrThrow(_stmt, "locked")
        val _columnIndexOfProjectId: Int = getColumnIndexOrThrow(_stmt, "projectId")
        val _result: Chat?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpGemId: String?
          if (_stmt.isNull(_columnIndexOfGemId)) {
            _tmpGemId = null
          } else {
            _tmpGemId = _stmt.getText(_columnIndexOfGemId)
          }
          val _tmpPinned: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfPinned).toInt()
          _tmpPinned = _tmp != 0
          val _tmpFromLive: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfFromLive).toInt()
          _tmpFromLive = _tmp_1 != 0
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpArchived: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfArchived).toInt()
          _tmpArchived = _tmp_2 != 0
          val _tmpLocked: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfLocked).toInt()
          _tmpLocked = _tmp_3 != 0
          val _tmpProjectId: String?
          if (_stmt.isNull(_columnIndexOfProjectId)) {
            _tmpProjectId = null
          } else {
            _tmpProjectId = _stmt.getText(_columnIndexOfProjectId)
          }
          _result = Chat(_tmpId,_tmpTitle,_tmpGemId,_tmpPinned,_tmpFromLive,_tmpCreatedAt,_tmpUpdatedAt,_tmpArchived,_tmpLocked,_tmpProjectId)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun get(id: String): Chat? {
    val _sql: String = "SELECT * FROM chats WHERE id = ?"
    // A one-shot read: `performSuspending` runs read-only (`true`) and without a transaction
    // (`false`). It returns the row as it is at call time and never updates afterwards, unlike
    // `observe`.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfGemId: Int = getColumnIndexOrThrow(_stmt, "gemId")
        val _columnIndexOfPinned: Int = getColumnIndexOrThrow(_stmt, "pinned")
        val _columnIndexOfFromLive: Int = getColumnIndexOrThrow(_stmt, "fromLive")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfArchived: Int = getColumnIndexOrThrow(_stmt, "archived")
        val _columnIndexOfLocked: Int = getColumnIndexOrThrow(_stmt, "locked")
        val _columnIndexOfProjectId: Int = getColumnIndexOrThrow(_stmt, "projectId")
        val _result: Chat?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpGemId: String?
          if (_stmt.isNull(_columnIndexOfGemId)) {
            _tmpGemId = null
          } else {
            _tmpGemId = _stmt.getText(_columnIndexOfGemId)
          }
          val _tmpPinned: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfPinned).toInt()
          _tmpPinned = _tmp != 0
          val _tmpFromLive: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfFromLive).toInt()
          _tmpFromLive = _tmp_1 != 0
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpArchived: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfArchived).toInt()
          _tmpArchived = _tmp_2 != 0
          val _tmpLocked: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfLocked).toInt()
          _tmpLocked = _tmp_3 != 0
          val _tmpProjectId: String?
          if (_stmt.isNull(_columnIndexOfProjectId)) {
            _tmpProjectId = null
          } else {
            _tmpProjectId = _stmt.getText(_columnIndexOfProjectId)
          }
          _result = Chat(_tmpId,_tmpTitle,_tmpGemId,_tmpPinned,_tmpFromLive,_tmpCreatedAt,_tmpUpdatedAt,_tmpArchived,_tmpLocked,_tmpProjectId)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Changes only the title, leaving `updatedAt` as it is, so renaming does not move the chat in
   * sorted lists. An unknown id updates zero rows without an error.
   */
  public override suspend fun rename(id: String, title: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE chats SET title = ? WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, title)
      _argIndex = 2
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    }
  }

  /**
   * Sets `updatedAt` to `ts` exactly as given, with no comparison to the stored value. For
   * example, `touch(id, 500)` moves the chat above an unpinned chat at 400, while a smaller `ts`
   * moves it down.
   */
  public override suspend fun touch(id: String, timestamp: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE chats SET updatedAt = ? WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, timestamp)
      _argIndex = 2
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    }
  }

  /**
   * Stores 1 or 0. Pinned chats sort ahead of unpinned ones in `observeAll`, `observeInProject`
   * and `search`.
   */
  public override suspend fun setPinned(id: String, pinned: Boolean): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE chats SET pinned = ? WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      val _tmp: Int = if (pinned) 1 else 0
      _stmt.bindLong(_argIndex, _tmp.toLong())
      _argIndex = 2
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    }
  }

  // Archiving a chat also unpins it
  public override suspend fun setArchived(id: String, archived: Boolean): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE chats SET archived = ?, pinned = CASE WHEN ? THEN 0 ELSE pinned END WHERE id = ?"
    // The SQL CASE reads the second placeholder, which holds the same 1 or 0 as `archived`. With
    // `archived = true` it becomes 1 and `pinned` is set to 0. With `false` it becomes 0 and
    // `pinned` is kept. A pinned chat that is archived and then unarchived therefore comes back
    // unpinned.
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      val _tmp: Int = if (archived) 1 else 0
      // The first placeholder sets the `archived` column itself. The same value is bound again at
      // position 2 for the CASE.
      _stmt.bindLong(_argIndex, _tmp.toLong())
      _argIndex = 2
      val _tmp_1: Int = if (archived) 1 else 0
      _stmt.bindLong(_argIndex, _tmp_1.toLong())
      _argIndex = 3
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    }
  }

  /**
   * Locked chats are dropped from `searchMessages` only. They still appear in `observeAll`,
   * `observeInProject`, `search` and `observe`.
   */
  public override suspend fun setLocked(id: String, locked: Boolean): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE chats SET locked = ? WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      val _tmp: Int = if (locked) 1 else 0
      _stmt.bindLong(_argIndex, _tmp.toLong())
      _argIndex = 2
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    }
  }

  /**
   * Moves a chat into a project, or out of one when `projectId` is null. Leaving a project makes
   * the chat eligible for `observeAll` again.
   */
  public override suspend fun setProject(id: String, projectId: String?): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE chats SET projectId = ? WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // A null argument is bound as SQL NULL. This is the value that `observeAll`'s `projectId IS
      // NULL` filter matches.
      if (projectId == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, projectId)
      }
      _argIndex = 2
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    }
  }

  /**
   * Removes at most the rows with this id from `chats` only. An unknown id deletes nothing and
   * raises no error.
   */
  public override suspend fun delete(id: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM chats WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    }
  }

  /**
   * Empties the `chats` table. Every open Flow that watches `chats` re-runs: list Flows emit empty
   * lists and `observe` emits null.
   */
  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM chats"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  /**
   * A one-shot, read-only snapshot of every chat, with no filter and no ORDER BY, so row order is
   * whatever SQLite returns.
   */
  public override suspend fun everything(): List<Chat> {
    val _sql: String = "SELECT * FROM chats"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfGemId: Int = getColumnIndexOrThrow(_stmt, "gemId")
        val _columnIndexOfPinned: Int = getColumnIndexOrThrow(_stmt, "pinned")
        val _columnIndexOfFromLive: Int = getColumnIndexOrThrow(_stmt, "fromLive")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfArchived: Int = getColumnIndexOrThrow(_stmt, "archived")
        val _columnIndexOfLocked: Int = getColumnIndexOrThrow(_stmt, "locked")
        val _columnIndexOfProjectId: Int = getColumnIndexOrThrow(_stmt, "projectId")
        val _result: MutableList<Chat> = mutableListOf()
        while (_stmt.step()) {
          val _item: Chat
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpGemId: String?
          if (_stmt.isNull(_columnIndexOfGemId)) {
            _tmpGemId = null
          } else {
            _tmpGemId = _stmt.getText(_columnIndexOfGemId)
          }
          val _tmpPinned: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfPinned).toInt()
          _tmpPinned = _tmp != 0
          val _tmpFromLive: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfFromLive).toInt()
          _tmpFromLive = _tmp_1 != 0
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpArchived: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfArchived).toInt()
          _tmpArchived = _tmp_2 != 0
          val _tmpLocked: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfLocked).toInt()
          _tmpLocked = _tmp_3 != 0
          val _tmpProjectId: String?
          if (_stmt.isNull(_columnIndexOfProjectId)) {
            _tmpProjectId = null
          } else {
            _tmpProjectId = _stmt.getText(_columnIndexOfProjectId)
          }
          _item = Chat(_tmpId,_tmpTitle,_tmpGemId,_tmpPinned,_tmpFromLive,_tmpCreatedAt,_tmpUpdatedAt,_tmpArchived,_tmpLocked,_tmpProjectId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun search(query: String): Flow<List<Chat>> {
    // Each placeholder is wrapped as `'%' || ? || '%'`, so query "tax" becomes `%tax%`. That matches a
    // chat titled "Tax return", since LIKE ignores ASCII case in SQLite, or any chat with a
    // message containing "tax". A `%`, `_` or `\` inside query must come escaped with `\`. An empty query
    // matches every chat. Archived and locked chats are not filtered out.
    val _sql: String = """
        |SELECT * FROM chats WHERE title LIKE '%' || ? || '%' ESCAPE '\'
        |           OR id IN (SELECT chatId FROM messages WHERE text LIKE '%' || ? || '%' ESCAPE '\')
        |           ORDER BY pinned DESC, updatedAt DESC
        """.trimMargin()
    // Watches both `chats` and `messages`, so a new or edited message re-runs the search even when
    // no chat row changes.
    return createFlow(__db, false, arrayOf("chats", "messages")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The same query fills both placeholders: first the title match, then the message-text match
        // in the subquery.
        _stmt.bindText(_argIndex, query)
        _argIndex = 2
        _stmt.bindText(_argIndex, query)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfGemId: Int = getColumnIndexOrThrow(_stmt, "gemId")
        val _columnIndexOfPinned: Int = getColumnIndexOrThrow(_stmt, "pinned")
        val _columnIndexOfFromLive: Int = getColumnIndexOrThrow(_stmt, "fromLive")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfArchived: Int = getColumnIndexOrThrow(_stmt, "archived")
        val _columnIndexOfLocked: Int = getColumnIndexOrThrow(_stmt, "locked")
        val _columnIndexOfProjectId: Int = getColumnIndexOrThrow(_stmt, "projectId")
        val _result: MutableList<Chat> = mutableListOf()
        while (_stmt.step()) {
          val _item: Chat
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpGemId: String?
          if (_stmt.isNull(_columnIndexOfGemId)) {
            _tmpGemId = null
          } else {
            _tmpGemId = _stmt.getText(_columnIndexOfGemId)
          }
          val _tmpPinned: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfPinned).toInt()
          _tmpPinned = _tmp != 0
          val _tmpFromLive: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfFromLive).toInt()
          _tmpFromLive = _tmp_1 != 0
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpArchived: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfArchived).toInt()
          _tmpArchived = _tmp_2 != 0
          val _tmpLocked: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfLocked).toInt()
          _tmpLocked = _tmp_3 != 0
          val _tmpProjectId: String?
          if (_stmt.isNull(_columnIndexOfProjectId)) {
            _tmpProjectId = null
          } else {
            _tmpProjectId = _stmt.getText(_columnIndexOfProjectId)
          }
          _item = Chat(_tmpId,_tmpTitle,_tmpGemId,_tmpPinned,_tmpFromLive,_tmpCreatedAt,_tmpUpdatedAt,_tmpArchived,_tmpLocked,_tmpProjectId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun searchMessages(query: String): Flow<List<MessageHit>> {
    // Joins each message to its chat and drops messages from locked chats. Hits are listed newest
    // message first and capped at 60 rows, so older hits beyond that are never emitted.
    val _sql: String = """
        |SELECT m.id AS messageId, m.chatId AS chatId, c.title AS title, m.text AS text, m.createdAt AS time
        |           FROM messages m JOIN chats c ON c.id = m.chatId
        |           WHERE c.locked = 0 AND m.text LIKE '%' || ? || '%' ESCAPE '\'
        |           ORDER BY m.createdAt DESC LIMIT 60
        """.trimMargin()
    // Watches both tables. Locking a chat or adding a matching message therefore causes a new
    // emission.
    return createFlow(__db, false, arrayOf("messages", "chats")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, query)
        // Indices are fixed by position in the SELECT list: `messageId` 0, `chatId` 1, `title` 2,
        // `text` 3, `time` 4. Reordering the SELECT means changing these numbers too.
        val _columnIndexOfMessageId: Int = 0
        val _columnIndexOfChatId: Int = 1
        val _columnIndexOfTitle: Int = 2
        val _columnIndexOfText: Int = 3
        val _columnIndexOfTime: Int = 4
        val _result: MutableList<MessageHit> = mutableListOf()
        while (_stmt.step()) {
          val _item: MessageHit
          val _tmpMessageId: String
          _tmpMessageId = _stmt.getText(_columnIndexOfMessageId)
          val _tmpChatId: String
          _tmpChatId = _stmt.getText(_columnIndexOfChatId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpText: String
          _tmpText = _stmt.getText(_columnIndexOfText)
          val _tmpTime: Long
          // `time` is the message's own `createdAt`, taken from the `m.createdAt AS time` alias,
          // not the chat's timestamp.
          _tmpTime = _stmt.getLong(_columnIndexOfTime)
          _item = MessageHit(_tmpMessageId,_tmpChatId,_tmpTitle,_tmpText,_tmpTime)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list because every `Chat` field maps straight to a text or integer column,
     * with no type converter in between.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
