/*
 * Persists project names and each chat's project assignment in shared preferences. Projects live
 * in one JSON array of objects with a name field, and assignments are separate string entries
 * keyed by chat id.
 */
package com.example.myapplication.ui

import android.content.Context
import android.content.SharedPreferences
import org.json.JSONArray
import org.json.JSONObject

internal class WorkspaceStore(context: Context) {
    private val prefs: SharedPreferences = context.getSharedPreferences("zolai_workspace", 0)

    fun addProject(name: String) {
        // Names are compared ignoring case, so adding Work after work does nothing.
        if (projects().any { it.equals(name, true) }) {
            return
        }
        val json = JSONArray()
        projects().forEach { json.put(JSONObject().put("name", it)) }
        json.put(JSONObject().put("name", name))
        prefs.edit().putString("projects", json.toString()).apply()
    }

    fun projectFor(chatId: String): String? = prefs.getString("chat_project_$chatId", null)

    fun projects(): List<String> {
        return try {
            val json = JSONArray(prefs.getString("projects", "[]"))
            buildList {
                for (index in 0 until json.length()) {
                    val name = json.optJSONObject(index)?.optString("name")
                    // Entries that are not objects, or that have a missing or blank name, are
                    // skipped.
                    if (!name.isNullOrBlank()) {
                        add(name)
                    }
                }
            }
        } catch (error: Exception) {
            // Stored JSON that cannot be parsed yields an empty list instead of an error.
            emptyList()
        }
    }

    fun setProject(chatId: String, projectOrNull: String?) {
        prefs.edit().apply {
            // A null project removes the chat's assignment instead of storing a value.
            if (projectOrNull == null) {
                remove("chat_project_$chatId")
            } else {
                putString("chat_project_$chatId", projectOrNull)
            }
        }.apply()
    }
}
