/*
 * Declares the app's single preferences DataStore on Context and the fixed list of personality
 * names.
 */
package com.example.myapplication.data

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

/* -------------------- settings (DataStore) -------------------- */

val Context.store by preferencesDataStore(name = "zolai_settings")

val PERSONALITIES = listOf(
    "Default", "Friendly", "Teacher", "Bible study", "Kids", "Calm", "Short and direct"
)
