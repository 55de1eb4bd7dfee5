/*
 * Forwards every agenda read and write straight to AgendaDao without caching, validation or
 * mapping, so callers get exactly what the DAO does.
 */
package com.example.myapplication.data.repo

import com.example.myapplication.data.db.AgendaDao
import com.example.myapplication.data.db.AgendaItem

class AgendaRepository(private val agenda: AgendaDao) {
    fun all() = agenda.observeAll()
    suspend fun open() = agenda.open()
    suspend fun save(item: AgendaItem) { agenda.upsert(item) }
    suspend fun delete(id: String) { agenda.delete(id) }
    suspend fun setDone(id: String, done: Boolean) { agenda.setDone(id, done) }
}
