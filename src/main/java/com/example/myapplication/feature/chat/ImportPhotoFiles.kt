package com.example.myapplication.feature.chat

import android.net.Uri
import com.example.myapplication.feature.tools.Media
import java.io.File

/**
 * Copy the picked photos into the app and keep the local files. A photo that fails to copy
 * is left out rather than ending the whole import.
 */
private fun importPhotoFiles(uris: List<Uri>, model: ChatViewModel): List<File> = uris.mapNotNull { uri ->
    runCatching { Media.importPhoto(model.context, uri) }.getOrNull()
}
