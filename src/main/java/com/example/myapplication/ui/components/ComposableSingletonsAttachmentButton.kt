/*
 * Holds one shared composable lambda, with no parameters, that draws a filled attach-file icon
 * sized 22 dp. The Box centres it. The object creates the value once when it initialises and
 * returns that same instance on every read.
 */
package com.example.myapplication.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AttachFile
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object `ComposableSingletons$AttachmentButtonKt` {
    internal val `lambda$1053972961`: @Composable () -> Unit = {
        Box(contentAlignment = Alignment.Center) {
            // A null content description marks the icon as decorative, so accessibility services
            // skip it and any spoken label must come from the enclosing control.
            Icon(
                Icons.Filled.AttachFile,
                null,
                Modifier.size(22.dp)
            )
        }
    }
}
