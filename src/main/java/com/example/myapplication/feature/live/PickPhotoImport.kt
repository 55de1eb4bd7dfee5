/*
 * Captures a context and a photo Uri so that a later call imports that photo through
 * Media.importPhoto.
 */
package com.example.myapplication.feature.live

import android.content.Context
import android.net.Uri
import com.example.myapplication.feature.tools.Media

internal class PickPhotoImport(
    private val context: Context,
    private val uri: Uri,
) {
    operator fun invoke(): Any? = Media.importPhoto(context, uri)
}
