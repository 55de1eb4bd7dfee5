/*
 * Lets Room store lists of ToolAction, Source and String as JSON text columns, with each pair
 * encoding through json and decoding through one shared helper.
 */
package com.example.myapplication.data.db

import androidx.room.TypeConverter
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/** The JSON format of the list columns; unknown keys in stored rows are skipped. */
private val json = Json { ignoreUnknownKeys = true }

class Converters {
    /**
     * Blank text or any decoding failure yields an empty list, so a malformed column reads as
     * empty instead of throwing.
     */
    private inline fun <reified T> decode(s: String): List<T> =
        if (s.isBlank()) emptyList()
        else try { json.decodeFromString<List<T>>(s) } catch (_: Throwable) { emptyList() }

    @TypeConverter fun actionsFromJson(v: String): List<ToolAction> = decode(v)
    @TypeConverter fun actionsToJson(v: List<ToolAction>): String = json.encodeToString(v)

    @TypeConverter fun sourcesFromJson(v: String): List<Source> = decode(v)
    @TypeConverter fun sourcesToJson(v: List<Source>): String = json.encodeToString(v)

    @TypeConverter fun stringsFromJson(v: String): List<String> = decode(v)
    @TypeConverter fun stringsToJson(v: List<String>): String = json.encodeToString(v)
}
