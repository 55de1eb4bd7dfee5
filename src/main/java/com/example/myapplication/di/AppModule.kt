/*
 * Builds the per-account Room database and hands out its DAOs. The caller first obtains an
 * AppDatabase from database() and then passes it to the DAO accessors. Each call to database()
 * builds a new database object, and nothing here caches it.
 */
package com.example.myapplication.di

import android.content.Context
import androidx.room.Room
import com.example.myapplication.data.db.AccountDb
import com.example.myapplication.data.db.AgendaDao
import com.example.myapplication.data.db.AppDatabase
import com.example.myapplication.data.db.ChatDao
import com.example.myapplication.data.db.GemDao
import com.example.myapplication.data.db.MIGRATION_1_2
import com.example.myapplication.data.db.MIGRATION_2_3
import com.example.myapplication.data.db.MessageDao
import com.example.myapplication.data.db.ProjectDao
import com.google.firebase.auth.FirebaseAuth

/**
 * Composition root: hand-rolled bindings for the Room database and its DAOs.
 */
object AppModule {

    // ── Room database ────────────────────────────────────────────
    /** The Room database named for the currently signed-in Firebase user
     *  (or no user when nobody is signed in or the lookup fails). */
    fun database(context: Context): AppDatabase {
        // runCatching turns any failure of the Firebase lookup into null, the same as nobody being
        // signed in, so building the database never fails here. The resulting null or uid picks
        // the file name through AccountDb.nameFor.
        val account = runCatching { FirebaseAuth.getInstance().currentUser?.uid }.getOrNull()
        // Both migrations are registered, so an existing version 1 or 2 file is upgraded in steps.
        return Room.databaseBuilder(
            context,
            AppDatabase::class.java,
            AccountDb.nameFor(context, account),
        )
            .addMigrations(MIGRATION_1_2, MIGRATION_2_3)
            .build()
    }

    // ── Room DAOs (thin accessors over the database) ──
    fun chatDao(db: AppDatabase): ChatDao = db.chats()
    fun messageDao(db: AppDatabase): MessageDao = db.messages()
    fun projectDao(db: AppDatabase): ProjectDao = db.projects()
    fun gemDao(db: AppDatabase): GemDao = db.gems()
    fun agendaDao(db: AppDatabase): AgendaDao = db.agenda()
}
