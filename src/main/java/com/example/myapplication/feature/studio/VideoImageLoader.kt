/*
 * Holds one path and passes it, with 1280, to Media.toApiImage each time invoke runs.
 */
package com.example.myapplication.feature.studio

import com.example.myapplication.feature.tools.Media

/** Converts the photo at the given path into an API image sized to 1280. */
internal class VideoImageLoader(private val path: String) {
    suspend fun invoke() = Media.toApiImage(path, 1280)
}
