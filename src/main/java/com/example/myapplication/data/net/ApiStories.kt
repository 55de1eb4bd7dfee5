/*
 * Holds a decoded story list; a missing stories field decodes as empty.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
data class ApiStories(
    val stories: List<ApiStory> = emptyList()
)
