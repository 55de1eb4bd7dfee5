package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

// ─── TTS ──────────────────────────────────────────────────────────────────────

@Serializable
data class TtsRequest(val text: String, val voice: String, val readAloud: Boolean = false)
