/*
 * Builds a restyled Material 3 colour scheme for the chat screen and shows the empty-chat welcome
 * view inside it. PremiumChatTheme reads the colour scheme already in scope, decides light or dark
 * from its background brightness, overrides the main roles with neutral greys and wraps its
 * content in a new MaterialTheme. PremiumChatWelcome reads only MaterialTheme.colorScheme, so it
 * picks up these overrides only when it runs inside PremiumChatTheme. Tapping a suggestion card
 * passes that card's fixed prompt text to onPrompt; the cards keep no state.
 */
package com.example.myapplication.ui.screens.chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.myapplication.ui.theme.premiumGlassBorder

@Composable
internal fun PremiumChatTheme(
    content: @Composable () -> Unit,
) {
    val base = MaterialTheme.colorScheme
    // Dark mode comes from the incoming background, not a system flag: a background with luminance
    // 0.5 or above counts as light, so the swatches below follow whatever theme wraps this one.
    val isDark = base.background.luminance() < 0.5f

    // Each swatch pairs a dark and a light value; ink and paper swap roles so that primary text
    // contrasts with the background in both modes.
    val ink = if (isDark) Color(0xFFF2F2F2) else Color(0xFF191919)
    val paper = if (isDark) Color(0xFF101112) else Color(0xFFFAFAF8)
    val card = if (isDark) Color(0xFF1B1C1E) else Color.White
    val raised = if (isDark) Color(0xFF262729) else Color(0xFFEEEEEB)
    val muted = if (isDark) Color(0xFFABADB2) else Color(0xFF65676B)

    // copy keeps every role not listed here, such as error and secondary, from the outer scheme.
    // Surface is card at 80% alpha, so cards let the background show through, and a transparent
    // surfaceTint stops Material 3 from tinting elevated surfaces.
    val premium = base.copy(
        primary = ink,
        onPrimary = paper,
        primaryContainer = raised,
        onPrimaryContainer = ink,
        background = paper,
        onBackground = ink,
        surface = card.copy(alpha = 0.8f),
        onSurface = ink,
        surfaceVariant = raised,
        onSurfaceVariant = muted,
        surfaceTint = Color.Transparent,
        outline = if (isDark) Color(0xFF5C5E63) else Color(0xFF999A9D),
        outlineVariant = if (isDark) Color(0xFF34363A) else Color(0xFFDDDEDF),
    )

    // Shapes and typography pass through unchanged, so only colours differ inside content.
    MaterialTheme(
        colorScheme = premium,
        shapes = MaterialTheme.shapes,
        typography = MaterialTheme.typography,
        content = content,
    )
}

@Composable
internal fun PremiumChatWelcome(onPrompt: (String) -> Unit, modifier: Modifier = Modifier) {
    val colors = MaterialTheme.colorScheme
    // verticalScroll lets the centred column scroll when the cards do not fit the height.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 24.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Surface(
            modifier = Modifier.size(68.dp),
            shape = RoundedCornerShape(22.dp),
            color = colors.onSurface,
        ) {
            Box(contentAlignment = Alignment.Center) {
                Text("Z", color = colors.background, fontSize = 34.sp, fontWeight = FontWeight.SemiBold)
            }
        }
        Spacer(Modifier.height(24.dp))
        Text("Space to think.", color = colors.onSurface, fontSize = 28.sp, fontWeight = FontWeight.SemiBold)
        Spacer(Modifier.height(8.dp))
        Text("Ask. Explore. Understand.", color = colors.onSurfaceVariant, fontSize = 15.sp)
        Spacer(Modifier.height(28.dp))

        // Each Triple holds a title, a subtitle and the prompt sent on tap; prompts ending in two
        // newlines leave a blank line so that text added after them starts a new paragraph.
        listOf(
            Triple("Translate", "Into Tedim Zomi", "Translate the following text into Tedim Zomi (Latin script):\n\n"),
            Triple("Study the Bible", "Scripture & understanding", "Help me study a Bible passage in Tedim Zomi. Ask which passage I want to study."),
            Triple("Make it clear", "Summarize a source", "Summarize the following source in Tedim Zomi. Identify the main points:\n\n"),
            Triple("Create something", "Turn an idea into words", "Help me develop an idea. Ask me what I want to create."),
        ).forEach { (title, subtitle, prompt) ->
            Surface(
                onClick = { onPrompt(prompt) },
                modifier = Modifier.widthIn(max = 560.dp).fillMaxWidth().padding(vertical = 4.dp),
                shape = RoundedCornerShape(18.dp),
                color = colors.surface,
                border = premiumGlassBorder(),
            ) {
                Row(
                    modifier = Modifier.padding(horizontal = 18.dp, vertical = 14.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weight(1f) gives the text column all the width the arrow leaves, which pins
                    // the arrow to the right edge.
                    Column(Modifier.weight(1f)) {
                        Text(title, color = colors.onSurface, fontSize = 14.sp, fontWeight = FontWeight.Medium)
                        Text(subtitle, color = colors.onSurfaceVariant, fontSize = 12.sp)
                    }
                    Text("↗", color = colors.onSurfaceVariant, fontSize = 19.sp)
                }
            }
        }
    }
}
