/*
 * Room database base class with one abstract DAO accessor for agenda items, chats, Gems, messages
 * and projects. AppDatabase_Impl, written in Room's generated form, supplies them.
 */
package com.example.myapplication.data.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

@Database(
        entities = {Chat.class, Message.class, Gem.class, AgendaItem.class, Project.class},
        version = 3,
        exportSchema = false
)
@TypeConverters({Converters.class})
public abstract class AppDatabase extends RoomDatabase {
    public static final int $stable = 8;

    public abstract AgendaDao agenda();

    public abstract ChatDao chats();

    public abstract GemDao gems();

    public abstract MessageDao messages();

    public abstract ProjectDao projects();
}
