package com.example.myapplication.feature.live

/** Immutable UI snapshot — a single state object the screen renders from. */
data class LiveUi(
    val status: LiveStatus = LiveStatus.IDLE,
    val level: Float = 0f,
    val captions: List<Caption> = emptyList(),
    val partial: String = "",
    val muted: Boolean = false,
    val pendingPhoto: String? = null,       // path of the attached photo
    val error: String? = null,
    val turns: Int = 0,
    val greeting: Boolean = false,
    val ready: Boolean = false,             // true while the greeting plays
    val caption: String = "",              // "…" while a recording is transcribed
)
