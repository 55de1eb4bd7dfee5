/*
 * Implements ProjectDao on top of Room for the projects table, mapping each column to and from a
 * Project field. Writes run through performSuspending inside a write transaction; observeAll and
 * observe are Flows that re-query whenever the projects table changes.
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

import kotlinx.coroutines.flow.Flow

import kotlin.reflect.KClass

/**
 * AppDatabase_Impl builds this class once, on the first call to projects(), and every query and
 * write below goes through the database it is given here.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class ProjectDao_Impl(
  __db: RoomDatabase,
) : ProjectDao {
  private val __db: RoomDatabase

  /**
   * Room's upsert adapter pairs the insert adapter with the update adapter: it tries the INSERT
   * first and, when that INSERT breaks the primary key on id, runs the UPDATE for the same Project
   * instead.
   */
  private val __upsertAdapterOfProject: EntityUpsertAdapter<Project>
  init {
    this.__db = __db
    this.__upsertAdapterOfProject = EntityUpsertAdapter<Project>(object : EntityInsertAdapter<Project>() {
      // There is no OR REPLACE here, so a duplicate id makes this INSERT fail rather than delete
      // and re-add the row, which lets the upsert fall back to the UPDATE.
      protected override fun createQuery(): String = "INSERT INTO `projects` (`id`,`name`,`icon`,`color`,`instructions`,`memory`,`folderId`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?)"

      // Bind positions start at 1 and follow the column order of the INSERT above. color is bound
      // as a Long, so a packed ARGB value with its top bit set stays positive in the INTEGER
      // column.
      protected override fun bind(statement: SQLiteStatement, entity: Project) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.icon)
        statement.bindLong(4, entity.color)
        statement.bindText(5, entity.instructions)
        statement.bindText(6, entity.memory)
        statement.bindLong(7, entity.folderId)
        statement.bindLong(8, entity.updatedAt)
      }
    }, object : EntityDeleteOrUpdateAdapter<Project>() {
      // The UPDATE also sets id, but it filters on the same id in WHERE, so the key never changes
      // and only the other seven columns take new values.
      protected override fun createQuery(): String = "UPDATE `projects` SET `id` = ?,`name` = ?,`icon` = ?,`color` = ?,`instructions` = ?,`memory` = ?,`folderId` = ?,`updatedAt` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Project) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.icon)
        statement.bindLong(4, entity.color)
        statement.bindText(5, entity.instructions)
        statement.bindText(6, entity.memory)
        statement.bindLong(7, entity.folderId)
        statement.bindLong(8, entity.updatedAt)
        // Position 9 is the WHERE placeholder. Binding entity.id again picks the row whose insert
        // just failed.
        statement.bindText(9, entity.id)
      }
    })
  }

  /**
   * The flags ask for a writable connection (read-only false) inside a transaction (true), so the
   * insert and a possible fallback update run as one unit.
   */
  public override suspend fun upsert(project: Project): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfProject.upsert(_connection, project)
  }

  /**
   * An id with no row deletes nothing and raises no error. Chats keep their projectId because the
   * chats table declares no foreign keys, so nothing cascades.
   */
  public override suspend fun delete(id: String) {
    val _sql: String = "DELETE FROM projects WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // For a write, step() only runs the statement. Its Boolean result is not used, and the
        // finally block closes the statement even when step throws.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The interface supplies the timestamp default at each call. observeAll sorts by updatedAt DESC,
   * so its Flow re-emits with this project first. An unknown id updates zero rows and does nothing
   * else.
   */
  public override suspend fun touch(id: String, timestamp: Long) {
    val _sql: String = "UPDATE projects SET updatedAt = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The placeholders are bound in SQL order: the timestamp fills ?1 in SET and the id fills
        // ?2 in WHERE. Swapping them would match no row.
        _stmt.bindLong(_argIndex, timestamp)
        _argIndex = 2
        _stmt.bindText(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The flow is registered on the projects table only, so writes to chats or the other tables do
   * not trigger a re-query. An empty table emits an empty list.
   */
  public override fun observeAll(): Flow<List<Project>> {
    val _sql: String = "SELECT * FROM projects ORDER BY updatedAt DESC"
    return createFlow(__db, false, arrayOf("projects")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indices are looked up by name once, before the loop, so the order of columns in SELECT *
        // does not matter. A missing column throws instead of reading the wrong field.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
        val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
        val _columnIndexOfInstructions: Int = getColumnIndexOrThrow(_stmt, "instructions")
        val _columnIndexOfMemory: Int = getColumnIndexOrThrow(_stmt, "memory")
        val _columnIndexOfFolderId: Int = getColumnIndexOrThrow(_stmt, "folderId")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: MutableList<Project> = mutableListOf()
        // Each step() moves to the next row and returns false after the last one, which ends the
        // loop.
        while (_stmt.step()) {
          val _item: Project
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpIcon: String
          _tmpIcon = _stmt.getText(_columnIndexOfIcon)
          val _tmpColor: Long
          _tmpColor = _stmt.getLong(_columnIndexOfColor)
          val _tmpInstructions: String
          _tmpInstructions = _stmt.getText(_columnIndexOfInstructions)
          val _tmpMemory: String
          _tmpMemory = _stmt.getText(_columnIndexOfMemory)
          val _tmpFolderId: Long
          _tmpFolderId = _stmt.getLong(_columnIndexOfFolderId)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          // These arguments are positional and must follow Project's constructor order. Every
          // value comes from the row, so none of Project's defaults apply when reading.
          _item = Project(_tmpId,_tmpName,_tmpIcon,_tmpColor,_tmpInstructions,_tmpMemory,_tmpFolderId,_tmpUpdatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * id is the primary key, so at most one row matches. The flow emits null while no such project
   * exists, for example after delete, and emits again on every change to projects.
   */
  public override fun observe(id: String): Flow<Project?> {
    val _sql: String = "SELECT * FROM projects WHERE id = ?"
    return createFlow(__db, false, arrayOf("projects")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The id has to be bound before getColumnIndexOrThrow and step() run the query.
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
        val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
        val _columnIndexOfInstructions: Int = getColumnIndexOrThrow(_stmt, "instructions")
        val _columnIndexOfMemory: Int = getColumnIndexOrThrow(_stmt, "memory")
        val _columnIndexOfFolderId: Int = getColumnIndexOrThrow(_stmt, "folderId")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: Project?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpIcon: String
          _tmpIcon = _stmt.getText(_columnIndexOfIcon)
          val _tmpColor: Long
          _tmpColor = _stmt.getLong(_columnIndexOfColor)
          val _tmpInstructions: String
          _tmpInstructions = _stmt.getText(_columnIndexOfInstructions)
          val _tmpMemory: String
          _tmpMemory = _stmt.getText(_columnIndexOfMemory)
          val _tmpFolderId: Long
          _tmpFolderId = _stmt.getLong(_columnIndexOfFolderId)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _result = Project(_tmpId,_tmpName,_tmpIcon,_tmpColor,_tmpInstructions,_tmpMemory,_tmpFolderId,_tmpUpdatedAt)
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
   * This is a one-shot read: read-only true and transaction false, unlike the writes above. It
   * suspends until the query runs and does not follow later changes.
   */
  public override suspend fun get(id: String): Project? {
    val _sql: String = "SELECT * FROM projects WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
        val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
        val _columnIndexOfInstructions: Int = getColumnIndexOrThrow(_stmt, "instructions")
        val _columnIndexOfMemory: Int = getColumnIndexOrThrow(_stmt, "memory")
        val _columnIndexOfFolderId: Int = getColumnIndexOrThrow(_stmt, "folderId")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: Project?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpIcon: String
          _tmpIcon = _stmt.getText(_columnIndexOfIcon)
          val _tmpColor: Long
          _tmpColor = _stmt.getLong(_columnIndexOfColor)
          val _tmpInstructions: String
          _tmpInstructions = _stmt.getText(_columnIndexOfInstructions)
          val _tmpMemory: String
          _tmpMemory = _stmt.getText(_columnIndexOfMemory)
          val _tmpFolderId: Long
          _tmpFolderId = _stmt.getLong(_columnIndexOfFolderId)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _result = Project(_tmpId,_tmpName,_tmpIcon,_tmpColor,_tmpInstructions,_tmpMemory,_tmpFolderId,_tmpUpdatedAt)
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
   * No type converters are needed because every column maps to String or Long. AppDatabase_Impl
   * registers this empty list under ProjectDao.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
