/*
 * Decodes the base64 text and writes the bytes to a new MP4 named by the current time in
 * milliseconds, then returns that file.
 */
package com.example.myapplication.feature.studio

import android.util.Base64
import java.io.File

/** Decodes the base64 MP4 and writes it into the view model's directory. */
internal class VideoFileWriter(private val viewModel: StudioViewModel, private val b64: String) {
    fun invoke(): File {
        val out = File(viewModel.dir(), "video-${System.currentTimeMillis()}.mp4")
        out.writeBytes(Base64.decode(b64, Base64.DEFAULT))
        return out
    }
}
