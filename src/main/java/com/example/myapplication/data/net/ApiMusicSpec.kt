/*
 * Holds a serializable song description: title, style, tempo, key, vocals, instruments, sections,
 * lyrics, length and ideas.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding accepts input that omits any field, and a missing
 * seconds becomes 30.
 */
@Serializable
data class ApiMusicSpec(
    val title: String = "",
    val genre: String = "",
    val mood: String = "",
    val bpm: Int = 0,
    val key: String = "",
    val vocals: String = "",
    val instruments: List<String> = emptyList(),
    val sections: List<ApiMusicSection> = emptyList(),
    val lyrics: String = "",
    val seconds: Int = 30,
    val ideas: List<String> = emptyList()
)
