/*
 * Decodes base64 audio and writes it to name.wav in the view model's directory, returning that
 * file; an existing file with that name is overwritten.
 */
package com.example.myapplication.feature.studio

import android.util.Base64
import java.io.File
import kotlinx.coroutines.CoroutineScope

internal class PodcastFileWriter(private val model: StudioViewModel, private val name: String, private val b64: String) :
    suspend (CoroutineScope) -> File {
    override suspend fun invoke(scope: CoroutineScope): File {
            val file = File(model.dir(), "$name.wav")
            file.writeBytes(Base64.decode(b64, Base64.DEFAULT))
            return file
        }
}
