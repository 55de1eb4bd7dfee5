/*
 * Builds a timestamp-named JPEG path in the app cache and a FileProvider content URI for it. Both
 * are returned so callers can hand out the URI and still use the File; the file itself is not
 * created here.
 */
package com.example.myapplication.ui.screens.chat

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import java.io.IOException
import kotlin.Pair

object CameraManager {
    @Throws(IOException::class)
    fun createTempImageUri(context: Context): Pair<Uri, File> {
        val cacheDir = File(context.cacheDir, "camera_images")
        if (!cacheDir.exists()) {
            if (!cacheDir.mkdirs()) {
                throw IOException("Unable to create camera cache directory.")
            }
        }
        if (!cacheDir.isDirectory) {
            throw IOException("Camera cache path is not a directory.")
        }
        
        // Names differ only by millisecond, so two calls in the same millisecond get the same
        // path.
        val imageFile = File(cacheDir, "zolai_capture_${System.currentTimeMillis()}.jpg")
        
        // getUriForFile throws IllegalArgumentException unless a provider with this authority is
        // configured to cover the camera_images folder.
        val uri = FileProvider.getUriForFile(
            context,
            "${context.packageName}.fileprovider",
            imageFile
        )
        
        return Pair(uri, imageFile)
    }
}
