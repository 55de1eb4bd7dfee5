/*
 * Turns two Remote Config parameters into one nullable SeasonTheme held in a StateFlow that UI
 * code collects. start sets up the shared Remote Config instance once and publishes right away
 * from the values it already holds. It then starts a fetch and registers a realtime listener, and
 * each update is activated before publish reads the values again. publish is the only writer of
 * _theme: a false switch or a parse failure both give null, while an empty theme string gives the
 * built-in theme.
 */
package com.example.myapplication.feature.plus.season

import android.util.Log

import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.json.Json

/**
 * Reads the seasonal theme from Firebase Remote Config and keeps it current
 * through realtime config updates.
 *
 * Defaults are registered with the SDK, so [KEY_ENABLED] and [KEY_THEME]
 * always have a value, and an empty [KEY_THEME] resolves to the built-in
 * Christmas theme. A cold start with no network therefore still ends up
 * with that theme rather than the normal one.
 *
 * [start] publishes once and then installs a listener that re-publishes on
 * every realtime update.
 */
internal object SeasonConfig {

    /**
     * Name of the Remote Config parameter holding the theme JSON.
     */
    const val KEY_THEME = "plan_theme"

    /**
     * Master switch. Setting this to `false` in the console drops back to
     * the normal palette everywhere.
     */
    const val KEY_ENABLED = "plan_theme_enabled"

    private const val TAG = "SeasonConfig"

    /**
     * JSON format for the [KEY_THEME] parameter. Unknown keys are ignored and
     * lenient parsing is on, since the value is edited by hand in the console.
     */
    private val json: Json =
        Json {
            ignoreUnknownKeys = true
            isLenient = true
        }

    /**
     * Starts as null, so collectors see the normal theme until the first publish runs.
     */
    private val _theme = MutableStateFlow<SeasonTheme?>(null)

    /** The configured seasonal theme, or null when disabled or on bad config. */
    val theme: StateFlow<SeasonTheme?> = _theme

    /** Built-in theme used when [KEY_THEME] is empty. */
    private val CHRISTMAS =
        SeasonTheme(
            startsAt = "2026-11-29T16:00:00Z",
            endsAt = "2026-12-31T16:00:00Z",
        )

    /**
     * Re-publish the theme from the current config values.
     */
    fun publish(config: FirebaseRemoteConfig) {
        // The whole read runs inside runCatching, so an exception from either getter or from the
        // decoder becomes null instead of reaching the caller. For example, enabled true with a
        // value of "  " trims to empty and gives CHRISTMAS, while enabled false gives null without
        // reading the theme key.
        _theme.value =
            runCatching {
                if (!config.getBoolean(KEY_ENABLED)) {
                    null
                } else {
                    val raw = config.getString(KEY_THEME).trim()
                    if (raw.isEmpty()) CHRISTMAS else json.decodeFromString(SeasonTheme.serializer(), raw)
                }
            }.onFailure { e ->
                // Invalid JSON in the parameter falls back to the normal theme.
                Log.w(TAG, "bad plan_theme, using the normal theme", e)
            }.getOrNull()
    }

    /**
     * Register defaults, fetch now, then subscribe to updates. Idempotent.
     */
    fun start() {
        // The flag is set before any Remote Config work, so a second call returns at once, even
        // after getInstance failed, and never retries.
        if (started) return
        started = true

        val config =
            runCatching {
                FirebaseRemoteConfig.getInstance()
            }.getOrElse { e ->
                Log.w(TAG, "Remote Config unavailable", e)
                // This returns from start itself, which leaves theme null and registers no
                // listener.
                return
            }

        // Failures while applying settings or defaults are swallowed, so the publish, fetch and
        // listener below still run.
        runCatching {
            // A fixed 1h minimum fetch interval; realtime updates cover the rest.
            val settings =
                FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(3_600L)
                    .build()
            config.setConfigSettingsAsync(settings)
            // Defaults so both keys always resolve to a value.
            config.setDefaultsAsync(
                mapOf(
                    KEY_ENABLED to true,
                    KEY_THEME to "",
                ),
            ).addOnCompleteListener { publish(config) }
        }

        // Publishes from whatever values are active now, so collectors get a value before any
        // network round trip.
        publish(config)

        // Publishes again once the fetch and activation complete, whether they succeeded or failed.
        config.fetchAndActivate().addOnCompleteListener {
            publish(config)
        }
        runCatching {
            config.addOnConfigUpdateListener(
                object : ConfigUpdateListener {
                    override fun onUpdate(configUpdate: ConfigUpdate) {
                        // Realtime updates arrive fetched but not active, so activate must finish
                        // before publish reads the values. The completion callback runs whether
                        // activation succeeded or failed.
                        config.activate().addOnCompleteListener {
                            publish(config)
                        }
                    }

                    override fun onError(error: FirebaseRemoteConfigException) {
                        // Only the error code is logged, and theme keeps its last published value.
                        Log.w(TAG, "realtime update failed: ${error.code}")
                    }
                },
            )
        }
    }

    /**
     * Marked volatile so a call on another thread sees the flag written by an earlier start.
     */
    @Volatile
    private var started = false
}
