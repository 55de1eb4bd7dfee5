/*
 * Stores one AppSettings record in a Preferences DataStore and reads it back as a stream. Every
 * preferences snapshot passes through toSettings, which fills each field from its key or falls
 * back to a default-constructed AppSettings; enum names that no longer parse and JSON lists that
 * fail to decode fall back the same way. Writes go only through update, which decodes the current
 * values, applies the caller's transform and writes every field back inside a single DataStore
 * edit. The key names in K are the persisted contract: changing one of their strings loses the
 * values saved under the old name.
 */
package com.example.myapplication.data

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json

/** Backs settings with DataStore and exposes them as a Flow. */
class SettingsStore(private val context: Context) {

    /**
     * One instance serves both the list encoding in update and the list decoding in toSettings, so
     * both sides use the same format.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Emits a freshly built AppSettings each time the stored preferences change. Nothing is cached
     * here, so toSettings runs again on every emission.
     */
    val settings: Flow<AppSettings> = context.store.data.map { it.toSettings() }

    /** Snapshot of the current settings. */
    suspend fun current(): AppSettings = settings.first()

    /**
     * The transform receives settings decoded from the same preferences being edited, so it works
     * on the stored state rather than on an older snapshot. Every field is written on each call.
     * After the first update all keys therefore exist, and later changes to the AppSettings
     * defaults no longer affect those fields.
     */
    suspend fun update(transform: (AppSettings) -> AppSettings) {
        context.store.edit { prefs ->
            val updated = transform(prefs.toSettings())
            prefs[K.voice] = updated.voice
            // Enums are stored by name. Renaming a constant makes toSettings fall back to the
            // default for values saved under the old name.
            prefs[K.talkMode] = updated.talkMode.name
            prefs[K.liveStyle] = updated.liveStyle.name
            prefs[K.voiceSpeed] = updated.voiceSpeed
            prefs[K.personality] = updated.personality
            prefs[K.audioOutput] = updated.audioOutput.name
            prefs[K.captions] = updated.captions
            prefs[K.wakeEnabled] = updated.wakeEnabled
            prefs[K.wakePhrase] = updated.wakePhrase
            prefs[K.language] = updated.language
            prefs[K.toolCalendar] = updated.toolCalendar
            prefs[K.toolTasks] = updated.toolTasks
            prefs[K.toolWebsites] = updated.toolWebsites
            prefs[K.toolPhone] = updated.toolPhone
            prefs[K.toolMessages] = updated.toolMessages
            prefs[K.toolEmail] = updated.toolEmail
            prefs[K.toolMaps] = updated.toolMaps
            prefs[K.toolAlarms] = updated.toolAlarms
            prefs[K.toolMedia] = updated.toolMedia
            // Preferences has no list type, so the list is kept as a JSON string; for example
            // listOf("a", "b") is stored as ["a","b"].
            prefs[K.savedInfo] = json.encodeToString(updated.savedInfo)
            prefs[K.biometric] = updated.biometricLock
            // The model is stored by its id rather than its enum name, and toSettings matches it
            // back by id.
            prefs[K.model] = updated.model.id
            // The server URL is not stored; remove any previously stored value.
            prefs.remove(K.serverUrl)
            prefs[K.textScale] = updated.textScale
            prefs[K.theme] = updated.theme.name
            prefs[K.learnMemory] = updated.learnMemory
            prefs[K.syncChats] = updated.syncChats
            prefs[K.useKnowledge] = updated.useKnowledge
            prefs[K.team] = updated.team
            prefs[K.offlineModel] = updated.offlineModel
            // A null plugin list removes the stored key.
            val plugins = updated.plugins
            // Null and empty are kept distinct. An empty list is stored as [] and reads back as
            // empty, while null removes the key and reads back as null.
            if (plugins != null) {
                prefs[K.plugins] = json.encodeToString(plugins)
            } else {
                prefs.remove(K.plugins)
            }
            // The value is written exactly as the transform returns it; no timestamp is added
            // here.
            prefs[K.savedAt] = updated.savedAt
        }
    }

    /**
     * Builds one default AppSettings per call and takes each missing or unreadable field from it.
     */
    private fun Preferences.toSettings(): AppSettings {
        val defaults = AppSettings()
        return AppSettings(
            voice = this[K.voice] ?: defaults.voice,
            talkMode = this[K.talkMode]?.let { runCatching { TalkMode.valueOf(it) }.getOrNull() }
                ?: defaults.talkMode,
            liveStyle = this[K.liveStyle]?.let { runCatching { LiveStyle.valueOf(it) }.getOrNull() }
                ?: defaults.liveStyle,
            voiceSpeed = this[K.voiceSpeed] ?: defaults.voiceSpeed,
            personality = this[K.personality] ?: defaults.personality,
            audioOutput = this[K.audioOutput]?.let { runCatching { AudioOutput.valueOf(it) }.getOrNull() }
                ?: defaults.audioOutput,
            captions = this[K.captions] ?: defaults.captions,
            wakeEnabled = this[K.wakeEnabled] ?: defaults.wakeEnabled,
            wakePhrase = this[K.wakePhrase] ?: defaults.wakePhrase,
            language = this[K.language] ?: defaults.language,
            toolCalendar = this[K.toolCalendar] ?: defaults.toolCalendar,
            toolTasks = this[K.toolTasks] ?: defaults.toolTasks,
            toolWebsites = this[K.toolWebsites] ?: defaults.toolWebsites,
            toolPhone = this[K.toolPhone] ?: defaults.toolPhone,
            toolMessages = this[K.toolMessages] ?: defaults.toolMessages,
            toolEmail = this[K.toolEmail] ?: defaults.toolEmail,
            toolMaps = this[K.toolMaps] ?: defaults.toolMaps,
            toolAlarms = this[K.toolAlarms] ?: defaults.toolAlarms,
            toolMedia = this[K.toolMedia] ?: defaults.toolMedia,
            savedInfo = this[K.savedInfo]?.let {
                // Text that is not a JSON string array decodes to null through getOrNull, and the
                // elvis operator then substitutes the default list.
                runCatching { json.decodeFromString<List<String>>(it) }.getOrNull()
            } ?: defaults.savedInfo,
            biometricLock = this[K.biometric] ?: defaults.biometricLock,
            model = ModelMode.entries.firstOrNull { it.id == this[K.model] } ?: defaults.model,
            // Stored value ignored; always the default.
            serverUrl = defaults.serverUrl,
            textScale = this[K.textScale] ?: defaults.textScale,
            theme = this[K.theme]?.let { runCatching { ThemeMode.valueOf(it) }.getOrNull() }
                ?: defaults.theme,
            learnMemory = this[K.learnMemory] ?: defaults.learnMemory,
            syncChats = this[K.syncChats] ?: defaults.syncChats,
            useKnowledge = this[K.useKnowledge] ?: defaults.useKnowledge,
            team = this[K.team] ?: defaults.team,
            offlineModel = this[K.offlineModel] ?: defaults.offlineModel,
            plugins = this[K.plugins]?.let {
                // Unlike savedInfo, there is no default here. A failed decode gives null, the same
                // result as an absent key.
                runCatching { json.decodeFromString<List<String>>(it) }.getOrNull()
            },
            savedAt = this[K.savedAt] ?: defaults.savedAt,
        )
    }

    /**
     * Keys are typed. Reading a stored value with a key of another type under the same name would
     * fail, so a field's key type and name must change together.
     */
    object K {
        val voice = stringPreferencesKey("voice")
        val talkMode = stringPreferencesKey("talk_mode")
        /**
         * The stored name differs from the property name liveStyle. Only the string is persisted,
         * so it must stay as it is to keep existing values.
         */
        val liveStyle = stringPreferencesKey("live_look")
        val voiceSpeed = floatPreferencesKey("voice_speed")
        val personality = stringPreferencesKey("personality")
        val audioOutput = stringPreferencesKey("audio_output")
        val captions = booleanPreferencesKey("captions")
        val wakeEnabled = booleanPreferencesKey("wake_enabled")
        val wakePhrase = stringPreferencesKey("wake_phrase")
        val language = stringPreferencesKey("language")
        val toolCalendar = booleanPreferencesKey("tool_calendar")
        val toolTasks = booleanPreferencesKey("tool_tasks")
        val toolWebsites = booleanPreferencesKey("tool_websites")
        val toolPhone = booleanPreferencesKey("tool_phone")
        val toolMessages = booleanPreferencesKey("tool_messages")
        val toolEmail = booleanPreferencesKey("tool_email")
        val toolMaps = booleanPreferencesKey("tool_maps")
        val toolAlarms = booleanPreferencesKey("tool_alarms")
        val toolMedia = booleanPreferencesKey("tool_media")
        val savedInfo = stringPreferencesKey("saved_info")
        val biometric = booleanPreferencesKey("biometric_lock")
        val model = stringPreferencesKey("model")
        /**
         * The key is still declared so that update can remove a value stored under it; toSettings
         * never reads it.
         */
        val serverUrl = stringPreferencesKey("server_url")
        val textScale = floatPreferencesKey("text_scale")
        val theme = stringPreferencesKey("theme")
        val learnMemory = booleanPreferencesKey("learn_memory")
        val syncChats = booleanPreferencesKey("sync_chats")
        val plugins = stringPreferencesKey("plugins")
        val useKnowledge = booleanPreferencesKey("use_knowledge")
        val team = stringPreferencesKey("team")
        val offlineModel = stringPreferencesKey("offline_model")
        val savedAt = longPreferencesKey("saved_at")
    }
}
