/*
 * Defines the offline banner's content as one top-level composable lambda, built once and reused
 * wherever it is shown.
 */
package com.example.myapplication.feature.health

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.example.myapplication.brand.tr

/**
 * The AnimatedVisibilityScope receiver makes this the content of an AnimatedVisibility. The
 * background comes before statusBarsPadding, so the dark strip reaches under the status bar while
 * the text sits below it. The last padding then adds inner space around the centered text.
 */
val OfflineBannerContent: @Composable (AnimatedVisibilityScope.() -> Unit) = {
    Text(
        tr("You are offline. Your chats and the Bible still work; new answers need the internet."),
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFF3A3F4B), RectangleShape)
            .statusBarsPadding()
            .padding(horizontal = 16.dp, vertical = 6.dp),
        color = Color.White,
        style = MaterialTheme.typography.labelMedium,
        textAlign = TextAlign.Center,
    )
}
