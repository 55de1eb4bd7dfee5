package com.example.myapplication.data

/** The complete set of app preferences. */
data class AppSettings(
    // Live
    val voice: String = "Aoede",
    val talkMode: TalkMode = TalkMode.HANDS_FREE,
    val liveStyle: LiveStyle = LiveStyle.ASSISTANT,
    val voiceSpeed: Float = 1.0f,
    val personality: String = "Default",
    val audioOutput: AudioOutput = AudioOutput.AUTO,
    val captions: Boolean = true,
    val wakeEnabled: Boolean = false,
    val wakePhrase: String = "Hey Zolai",
    val language: String = "English",
    // Live tools toggles
    val toolCalendar: Boolean = true,
    val toolTasks: Boolean = true,
    val toolWebsites: Boolean = true,
    val toolPhone: Boolean = true,
    val toolMessages: Boolean = true,
    val toolEmail: Boolean = true,
    val toolMaps: Boolean = true,
    val toolAlarms: Boolean = true,
    val toolMedia: Boolean = true,
    val savedInfo: List<String> = emptyList(),
    // Privacy
    val biometricLock: Boolean = false,
    // Chat backend
    val model: ModelMode = ModelMode.AUTO,
    val serverUrl: String = "https://chat-server.example",
    // Appearance
    val textScale: Float = 1.0f,
    val theme: ThemeMode = ThemeMode.SYSTEM,
    // Learning
    val learnMemory: Boolean = true,
    val syncChats: Boolean = false,
    /** Installed plugin ids; null when none have been saved. */
    val plugins: List<String>? = null,
    /** Whether replies use the knowledge library. */
    val useKnowledge: Boolean = false,
    /** Free-text team context. */
    val team: String = "",
    /** Preferred offline model; empty when unset. */
    val offlineModel: String = "",
    val savedAt: Long = 0L,
)
