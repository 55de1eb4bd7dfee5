/*
 * Room database base class with one abstract DAO accessor for agenda items, chats, Gems, messages
 * and projects. Room generates the concrete subclass that supplies them.
 */
package com.example.myapplication.data.db;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
    public static final int $stable = 8;

    public abstract AgendaDao agenda();

    public abstract ChatDao chats();

    public abstract GemDao gems();

    public abstract MessageDao messages();

    public abstract ProjectDao projects();
}
