/*
 * Holds the side chat's placeholder text and a hint item that lists sample questions, both
 * translated through tr.
 */
package com.example.myapplication.feature.chat

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.tr

@Suppress("unused")
object ComposableSingletonsSideChat {
    /**
     * Shown as a lazy list item in muted bodyMedium text, so it reads as guidance rather than as a
     * message.
     */
    val examplesHintItem: @Composable LazyItemScope.() -> Unit = {
        val s = tr("For example: “Explain the last answer more simply”, “Summarise this chat”, “What does this word mean?”")
        val bodyMedium = MaterialTheme.typography.bodyMedium
        Text(s, color = ZolaiColors.textMuted, style = bodyMedium)
    }
    val sideChatPlaceholder: @Composable () -> Unit = { Text(tr("Ask on the side…")) }
}
