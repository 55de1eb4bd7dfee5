/*
 * Serializable request payload; only prompt is required, every other field falls back to its
 * default.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

/**
 * With only a prompt set, it carries empty lyrics and language, both flags false, 30 seconds and a
 * null spec.
 */
@Serializable
data class ApiMusicRequest(
    val prompt: String,
    val lyrics: String = "",
    /** 纯音乐：无人声。 */
    val instrumental: Boolean = false,
    /** true = 写歌全曲。 */
    val song: Boolean = false,
    /** 歌词语言（如 "Chinese"）；默认为空。 */
    val language: String = "",
    /** 目标时长（秒）。 */
    val seconds: Int = 30,
    /** 结构化「歌曲规范」；不传为 null。 */
    val spec: ApiMusicSpec? = null
)
