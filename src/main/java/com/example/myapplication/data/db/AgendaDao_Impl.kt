/*
 * Implements AgendaDao on top of Room for the agenda table, mapping each column to and from an
 * AgendaItem field. Writes (upsert, delete, setDone) run through performSuspending inside a write
 * transaction. observeAll is a Flow that re-queries whenever the agenda table changes, and open is
 * a one-shot read-only query. AgendaKind is stored as its constant name in text, and done is
 * stored as 1 or 0.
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

import kotlinx.coroutines.flow.Flow

import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class AgendaDao_Impl(
  __db: RoomDatabase,
) : AgendaDao {
  private val __db: RoomDatabase

  /**
   * Pairs an INSERT adapter with an UPDATE-by-id adapter: Room tries the insert first and runs the
   * update when the id already exists, so upsert never creates duplicate ids.
   */
  private val __upsertAdapterOfAgendaItem: EntityUpsertAdapter<AgendaItem>
  init {
    this.__db = __db
    this.__upsertAdapterOfAgendaItem = EntityUpsertAdapter<AgendaItem>(object : EntityInsertAdapter<AgendaItem>() {
      // The placeholder order must match the bind indices below: 1 is id, 2 is kind and so on
      // through 9, which is createdAt.
      protected override fun createQuery(): String = "INSERT INTO `agenda` (`id`,`kind`,`title`,`time`,`endTime`,`location`,`notes`,`done`,`createdAt`) VALUES (?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: AgendaItem) {
        statement.bindText(1, entity.id)
        val _tmp: String = __AgendaKind_enumToString(entity.kind)
        statement.bindText(2, _tmp)
        statement.bindText(3, entity.title)
        statement.bindLong(4, entity.time)
        statement.bindLong(5, entity.endTime)
        statement.bindText(6, entity.location)
        statement.bindText(7, entity.notes)
        // SQLite has no boolean type, so done is written as 1 for true and 0 for false, matching
        // the != 0 test on read.
        val _tmp_1: Int = if (entity.done) 1 else 0
        statement.bindLong(8, _tmp_1.toLong())
        statement.bindLong(9, entity.createdAt)
      }
    }, object : EntityDeleteOrUpdateAdapter<AgendaItem>() {
      // id is bound twice: index 1 sets the column and index 10 picks the row, so the row keeps
      // its own id.
      protected override fun createQuery(): String = "UPDATE `agenda` SET `id` = ?,`kind` = ?,`title` = ?,`time` = ?,`endTime` = ?,`location` = ?,`notes` = ?,`done` = ?,`createdAt` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: AgendaItem) {
        statement.bindText(1, entity.id)
        val _tmp: String = __AgendaKind_enumToString(entity.kind)
        statement.bindText(2, _tmp)
        statement.bindText(3, entity.title)
        statement.bindLong(4, entity.time)
        statement.bindLong(5, entity.endTime)
        statement.bindText(6, entity.location)
        statement.bindText(7, entity.notes)
        val _tmp_1: Int = if (entity.done) 1 else 0
        statement.bindLong(8, _tmp_1.toLong())
        statement.bindLong(9, entity.createdAt)
        statement.bindText(10, entity.id)
      }
    })
  }

  /**
   * The arguments are not read-only and in a transaction, so the insert and its fallback update
   * commit together.
   */
  public override suspend fun upsert(item: AgendaItem): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfAgendaItem.upsert(_connection, item)
  }

  /**
   * An id that matches no row deletes nothing and raises no error.
   */
  public override suspend fun delete(id: String) {
    val _sql: String = "DELETE FROM agenda WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Changes only the done column and leaves the other fields as they are; an unknown id is a
   * no-op.
   */
  public override suspend fun setDone(id: String, done: Boolean) {
    val _sql: String = "UPDATE agenda SET done = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: Int = if (done) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun observeAll(): Flow<List<AgendaItem>> {
    // Open items come before done ones, then timed items before untimed (time 0), then by start
    // time. Example: done A at 100, open B at 0 and open C at 900 come out as C, B, A.
    val _sql: String = "SELECT * FROM agenda ORDER BY done ASC, CASE WHEN time = 0 THEN 1 ELSE 0 END, time ASC"
    // Invalidation on the "agenda" table re-runs this block, so every upsert, delete or setDone
    // emits a fresh list.
    return createFlow(__db, false, arrayOf("agenda")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indices are looked up once per query by column name; a missing column throws before any
        // row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfKind: Int = getColumnIndexOrThrow(_stmt, "kind")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "time")
        val _columnIndexOfEndTime: Int = getColumnIndexOrThrow(_stmt, "endTime")
        val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfDone: Int = getColumnIndexOrThrow(_stmt, "done")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _result: MutableList<AgendaItem> = mutableListOf()
        while (_stmt.step()) {
          val _item: AgendaItem
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpKind: AgendaKind
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfKind)
          // An unknown kind string throws here, which fails the whole query instead of skipping
          // the row.
          _tmpKind = __AgendaKind_stringToEnum(_tmp)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpTime: Long
          _tmpTime = _stmt.getLong(_columnIndexOfTime)
          val _tmpEndTime: Long
          _tmpEndTime = _stmt.getLong(_columnIndexOfEndTime)
          val _tmpLocation: String
          _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpDone: Boolean
          val _tmp_1: Int
          // Any non-zero value reads as done, not just 1.
          _tmp_1 = _stmt.getLong(_columnIndexOfDone).toInt()
          _tmpDone = _tmp_1 != 0
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _item = AgendaItem(_tmpId,_tmpKind,_tmpTitle,_tmpTime,_tmpEndTime,_tmpLocation,_tmpNotes,_tmpDone,_tmpCreatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns only items that are not done. Because this is a plain ascending sort on time, untimed
   * items (time 0) come first here, unlike in observeAll.
   */
  public override suspend fun open(): List<AgendaItem> {
    val _sql: String = "SELECT * FROM agenda WHERE done = 0 ORDER BY time ASC"
    // Read-only and outside a transaction, since this is a single SELECT.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfKind: Int = getColumnIndexOrThrow(_stmt, "kind")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "time")
        val _columnIndexOfEndTime: Int = getColumnIndexOrThrow(_stmt, "endTime")
        val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfDone: Int = getColumnIndexOrThrow(_stmt, "done")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _result: MutableList<AgendaItem> = mutableListOf()
        while (_stmt.step()) {
          val _item: AgendaItem
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpKind: AgendaKind
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfKind)
          _tmpKind = __AgendaKind_stringToEnum(_tmp)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpTime: Long
          _tmpTime = _stmt.getLong(_columnIndexOfTime)
          val _tmpEndTime: Long
          _tmpEndTime = _stmt.getLong(_columnIndexOfEndTime)
          val _tmpLocation: String
          _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpDone: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfDone).toInt()
          _tmpDone = _tmp_1 != 0
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _item = AgendaItem(_tmpId,_tmpKind,_tmpTitle,_tmpTime,_tmpEndTime,_tmpLocation,_tmpNotes,_tmpDone,_tmpCreatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The stored text is the enum constant's name; adding an AgendaKind constant means updating this
   * mapping and the reverse mapping together.
   */
  private fun __AgendaKind_enumToString(_value: AgendaKind): String = when (_value) {
    AgendaKind.EVENT -> "EVENT"
    AgendaKind.TASK -> "TASK"
  }

  private fun __AgendaKind_stringToEnum(_value: String): AgendaKind = when (_value) {
    "EVENT" -> AgendaKind.EVENT
    "TASK" -> AgendaKind.TASK
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  public companion object {
    /**
     * Empty because the enum and the boolean are converted inline in this class rather than
     * through type converters.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
