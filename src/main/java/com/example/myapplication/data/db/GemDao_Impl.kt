package com.example.myapplication.data.db

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import javax.`annotation`.processing.Generated

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST", "LocalVariableName")
@Generated(value = ["androidx.room.RoomProcessor"])
public class GemDao_Impl(
  __db: RoomDatabase,
) : GemDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfGem: EntityInsertAdapter<Gem>

  private val __upsertAdapterOfGem: EntityUpsertAdapter<Gem>

  init {
    this.__db = __db
    // Skips rows whose id already exists.
    this.__insertAdapterOfGem = object : EntityInsertAdapter<Gem>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `gems` (`id`,`name`,`tagline`,`instructions`,`voice`,`color`,`premade`,`createdAt`) VALUES (?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Gem) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.tagline)
        statement.bindText(4, entity.instructions)
        statement.bindText(5, entity.voice)
        statement.bindLong(6, entity.color)
        val _tmp: Int = if (entity.premade) 1 else 0
        statement.bindLong(7, _tmp.toLong())
        statement.bindLong(8, entity.createdAt)
      }
    }
    // Plain insert, falling back to an update by id when the row exists.
    this.__upsertAdapterOfGem = EntityUpsertAdapter<Gem>(object : EntityInsertAdapter<Gem>() {
      protected override fun createQuery(): String =
          "INSERT INTO `gems` (`id`,`name`,`tagline`,`instructions`,`voice`,`color`,`premade`,`createdAt`) VALUES (?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Gem) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.tagline)
        statement.bindText(4, entity.instructions)
        statement.bindText(5, entity.voice)
        statement.bindLong(6, entity.color)
        val _tmp: Int = if (entity.premade) 1 else 0
        statement.bindLong(7, _tmp.toLong())
        statement.bindLong(8, entity.createdAt)
      }
    }, object : EntityDeleteOrUpdateAdapter<Gem>() {
      protected override fun createQuery(): String =
          "UPDATE `gems` SET `id` = ?,`name` = ?,`tagline` = ?,`instructions` = ?,`voice` = ?,`color` = ?,`premade` = ?,`createdAt` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Gem) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.tagline)
        statement.bindText(4, entity.instructions)
        statement.bindText(5, entity.voice)
        statement.bindLong(6, entity.color)
        val _tmp: Int = if (entity.premade) 1 else 0
        statement.bindLong(7, _tmp.toLong())
        statement.bindLong(8, entity.createdAt)
        statement.bindText(9, entity.id)
      }
    })
  }

  override suspend fun insertIfMissing(gems: List<Gem>): Unit = performSuspending(__db, false,
      true) { _connection ->
    __insertAdapterOfGem.insert(_connection, gems)
  }

  override suspend fun upsert(gem: Gem): Unit = performSuspending(__db, false, true) { _connection
      ->
    __upsertAdapterOfGem.upsert(_connection, gem)
  }

  override suspend fun delete(id: String): Unit = performSuspending(__db, false, true) { _connection
      ->
    val _sql: String = "DELETE FROM gems WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    }
  }

  override fun observeAll(): Flow<List<Gem>> {
    val _sql: String = "SELECT * FROM gems ORDER BY premade ASC, createdAt ASC"
    return createFlow(__db, false, arrayOf("gems")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfTagline: Int = getColumnIndexOrThrow(_stmt, "tagline")
        val _columnIndexOfInstructions: Int = getColumnIndexOrThrow(_stmt, "instructions")
        val _columnIndexOfVoice: Int = getColumnIndexOrThrow(_stmt, "voice")
        val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
        val _columnIndexOfPremade: Int = getColumnIndexOrThrow(_stmt, "premade")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _result: MutableList<Gem> = mutableListOf()
        while (_stmt.step()) {
          val _item: Gem
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpTagline: String
          _tmpTagline = _stmt.getText(_columnIndexOfTagline)
          val _tmpInstructions: String
          _tmpInstructions = _stmt.getText(_columnIndexOfInstructions)
          val _tmpVoice: String
          _tmpVoice = _stmt.getText(_columnIndexOfVoice)
          val _tmpColor: Long
          _tmpColor = _stmt.getLong(_columnIndexOfColor)
          val _tmpPremade: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfPremade).toInt()
          _tmpPremade = _tmp != 0
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _item =
              Gem(_tmpId,_tmpName,_tmpTagline,_tmpInstructions,_tmpVoice,_tmpColor,_tmpPremade,_tmpCreatedAt)
          _result.add(_item)
        }
        _result
      }
    }
  }

  override suspend fun get(id: String): Gem? {
    val _sql: String = "SELECT * FROM gems WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfTagline: Int = getColumnIndexOrThrow(_stmt, "tagline")
        val _columnIndexOfInstructions: Int = getColumnIndexOrThrow(_stmt, "instructions")
        val _columnIndexOfVoice: Int = getColumnIndexOrThrow(_stmt, "voice")
        val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
        val _columnIndexOfPremade: Int = getColumnIndexOrThrow(_stmt, "premade")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _result: Gem?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpTagline: String
          _tmpTagline = _stmt.getText(_columnIndexOfTagline)
          val _tmpInstructions: String
          _tmpInstructions = _stmt.getText(_columnIndexOfInstructions)
          val _tmpVoice: String
          _tmpVoice = _stmt.getText(_columnIndexOfVoice)
          val _tmpColor: Long
          _tmpColor = _stmt.getLong(_columnIndexOfColor)
          val _tmpPremade: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfPremade).toInt()
          _tmpPremade = _tmp != 0
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _result =
              Gem(_tmpId,_tmpName,_tmpTagline,_tmpInstructions,_tmpVoice,_tmpColor,_tmpPremade,_tmpCreatedAt)
        } else {
          _result = null
        }
        _result
      }
    }
  }

  override fun observe(id: String): Flow<Gem?> {
    val _sql: String = "SELECT * FROM gems WHERE id = ?"
    return createFlow(__db, false, arrayOf("gems")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfTagline: Int = getColumnIndexOrThrow(_stmt, "tagline")
        val _columnIndexOfInstructions: Int = getColumnIndexOrThrow(_stmt, "instructions")
        val _columnIndexOfVoice: Int = getColumnIndexOrThrow(_stmt, "voice")
        val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
        val _columnIndexOfPremade: Int = getColumnIndexOrThrow(_stmt, "premade")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _result: Gem?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpTagline: String
          _tmpTagline = _stmt.getText(_columnIndexOfTagline)
          val _tmpInstructions: String
          _tmpInstructions = _stmt.getText(_columnIndexOfInstructions)
          val _tmpVoice: String
          _tmpVoice = _stmt.getText(_columnIndexOfVoice)
          val _tmpColor: Long
          _tmpColor = _stmt.getLong(_columnIndexOfColor)
          val _tmpPremade: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfPremade).toInt()
          _tmpPremade = _tmp != 0
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _result =
              Gem(_tmpId,_tmpName,_tmpTagline,_tmpInstructions,_tmpVoice,_tmpColor,_tmpPremade,_tmpCreatedAt)
        } else {
          _result = null
        }
        _result
      }
    }
  }

  public companion object {
    public val requiredConverters: List<KClass<*>>
      get() = emptyList()
  }
}
