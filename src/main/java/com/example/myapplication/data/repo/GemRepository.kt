/*
 * Thin wrapper over GemDao that exposes gems as Flows for observing all or one, suspend get, save
 * and delete, and seed, which passes the premade Fixtures gems to insertIfMissing.
 */
package com.example.myapplication.data.repo

import com.example.myapplication.data.Fixtures
import com.example.myapplication.data.db.Gem
import com.example.myapplication.data.db.GemDao
import kotlinx.coroutines.flow.Flow

class GemRepository(private val gems: GemDao) {
    fun all(): Flow<List<Gem>> = gems.observeAll()

    fun observe(id: String): Flow<Gem?> = gems.observe(id)

    suspend fun get(id: String): Gem? = gems.get(id)

    suspend fun save(gem: Gem) {
        gems.upsert(gem)
    }

    suspend fun delete(id: String) {
        gems.delete(id)
    }

    suspend fun seed() {
        gems.insertIfMissing(Fixtures.premadeGems)
    }
}
