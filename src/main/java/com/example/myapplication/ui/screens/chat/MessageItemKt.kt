/*
 * Renders one chat message as a Compose row. User messages become a right-aligned tinted bubble
 * with a long-press Copy/Edit menu. Any other message fills the width and shows a header, an
 * optional attachment line, a markdown body, an optional disclaimer and assistant actions. The
 * content is cleaned once per content change, and that one result feeds the bubble text, the
 * clipboard copy, the markdown body and the actions. Any tap on a bubble bumps
 * ChatTextSelection.INSTANCE.resetToken, and the assistant body is keyed on that token, so it is rebuilt
 * after taps.
 */
package com.example.myapplication.ui.screens.chat

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AttachFile
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.myapplication.data.models.ChatMessage
import com.example.myapplication.data.models.VerificationStatus
import com.example.myapplication.ui.text.cleanChatMessage

/**
 * Shown under AI-generated replies. The content check below looks for this text's opening words,
 * so a reply that already carries it does not get a second copy.
 */
private const val ChatDisclaimer =
    "Ai in khialthei hi a thupi te enphakik inla na lemkik in! Data kicing zonailo a hih man in hong theihsiam in!"

/**
 * onEdit is called with the same message the user long-pressed. onRetry and showActions pass
 * straight through to AssistantActions.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MessageItem(
    message: ChatMessage,
    formattedContent: String = "Core AI 4.0",
    showActions: Boolean = false,
    onRetry: () -> Unit = {},
    onEdit: (ChatMessage) -> Unit = {}
) {
    // apply puts the colour scheme's members, such as onSurface and surfaceVariant, in scope for
    // the whole body without qualifying them.
    MaterialTheme.colorScheme.apply {
        val textColor = onSurface
        val secondaryText = onSurfaceVariant
        val context = LocalContext.current
        // Only a sender exactly equal to "user" gets the bubble layout. Every other sender,
        // including differently cased text, takes the assistant layout.
        val isUser = message.sender == "user"
        val isAI = message.verifiedStatus == VerificationStatus.AI_GENERATED
        // Menu visibility survives recomposition but starts closed for each item. Only a long
        // press on a user bubble opens it.
        val showMenu = remember { androidx.compose.runtime.mutableStateOf(false) }
        // Keyed on the content, so cleaning reruns only when the text changes, not on every
        // recomposition caused by menu toggles or token bumps.
        val cleanedAssistantContent = remember(message.content) {
            cleanChatMessage(message.content)
        }
        // The disclaimer is added only for AI_GENERATED assistant messages whose cleaned text
        // contains neither phrase. Example: an AI_GENERATED reply "Hello" becomes "Hello", two
        // newlines, then the disclaimer, while a VERIFIED reply "Hello" stays "Hello".
        // displayContent is only compared below, never drawn.
        val displayContent = if (
            isUser ||
            !isAI ||
            cleanedAssistantContent.contains("Ai in khialthei hi") ||
            cleanedAssistantContent.contains("A in khialthei hi")
        ) {
            cleanedAssistantContent
        } else {
            "$cleanedAssistantContent\n\n$ChatDisclaimer"
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = if (isUser) Arrangement.End else Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // User bubbles take 82% of the width and have a smaller bottom-right corner. Assistant
            // messages are transparent and span the full width.
            Surface(
                modifier = Modifier
                    .fillMaxWidth(if (isUser) 0.82f else 1f)
                    .then(
                        if (isUser) {
                            // A long press opens the Copy/Edit menu. A plain tap only bumps the
                            // reset token.
                            Modifier.combinedClickable(
                                onLongClick = { showMenu.value = true },
                                onClick = { ChatTextSelection.INSTANCE.resetToken += 1 }
                            )
                        } else {
                            // Assistant messages have no menu, so a tap only bumps the token.
                            Modifier.clickable {
                                ChatTextSelection.INSTANCE.resetToken += 1
                            }
                        }
                    ),
                shape = if (isUser) RoundedCornerShape(22.dp, 22.dp, 7.dp, 22.dp) else RoundedCornerShape(16.dp),
                color = if (isUser) surfaceVariant else Color.Transparent
            ) {
                Column(
                    modifier = Modifier.padding(
                        horizontal = if (isUser) 16.dp else 4.dp,
                        vertical = if (isUser) 12.dp else 4.dp
                    ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    if (isUser) {
                        // Copy puts the cleaned text, not the raw content, on the clipboard. If
                        // the clipboard service cast yields null, nothing is copied but the toast
                        // still shows.
                        DropdownMenu(
                            expanded = showMenu.value,
                            onDismissRequest = { showMenu.value = false }
                        ) {
                            DropdownMenuItem(
                                text = { Text("Copy") },
                                onClick = {
                                    showMenu.value = false
                                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                                    clipboard?.setPrimaryClip(ClipData.newPlainText("User message", cleanedAssistantContent))
                                    Toast.makeText(context, "Copied!", Toast.LENGTH_SHORT).show()
                                },
                                leadingIcon = { Icon(Icons.Default.ContentCopy, contentDescription = "Copy") }
                            )
                            // The menu is closed first, then the caller receives the full message
                            // object rather than the cleaned text.
                            DropdownMenuItem(
                                text = { Text("Edit") },
                                onClick = {
                                    showMenu.value = false
                                    onEdit(message)
                                },
                                leadingIcon = { Icon(Icons.Default.Edit, contentDescription = "Edit") }
                            )
                        }
                    } else {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(
                                text = "ZOLAI GPT",
                                modifier = Modifier.weight(1f),
                                color = textColor,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.SemiBold
                            )
                            Spacer(modifier = Modifier.width(10.dp))
                            // The label comes from verifiedStatus. Any status other than the two
                            // named ones reads "Unverified".
                            Text(
                                text = when (message.verifiedStatus) {
                                    VerificationStatus.AI_GENERATED -> "AI response"
                                    VerificationStatus.VERIFIED -> "Verified reference"
                                    else -> "Unverified"
                                },
                                color = secondaryText,
                                fontSize = 10.sp,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )
                        }

                        Spacer(modifier = Modifier.height(14.dp))
                    }

                    // When an attachment is present, only its file name is shown, cut to one line
                    // with an ellipsis. A null attachment draws nothing.
                    message.attachment?.let { attachment ->
                        Row(
                            modifier = Modifier.padding(bottom = 8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                imageVector = Icons.Filled.AttachFile,
                                contentDescription = null,
                                modifier = Modifier.size(16.dp),
                                tint = secondaryText
                            )
                            Spacer(modifier = Modifier.width(6.dp))
                            Text(
                                text = attachment.fileName,
                                color = secondaryText,
                                fontSize = 12.sp,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )
                        }
                    }

                    // User text is drawn as plain text, without markdown handling.
                    if (isUser) {
                        Text(
                            text = cleanedAssistantContent,
                            color = textColor,
                            fontSize = 16.sp,
                            lineHeight = 24.sp
                        )
                    } else {
                        // When resetToken changes, Compose discards this subtree and builds a
                        // fresh one, so any state remembered inside MarkdownContent is dropped
                        // after any bubble tap.
                        androidx.compose.runtime.key(ChatTextSelection.INSTANCE.resetToken) {
                            MarkdownContent(
                                content = cleanedAssistantContent,
                                color = textColor
                            )
                        }
                        // This holds exactly when the disclaimer was appended above. The
                        // disclaimer is then drawn as separate smaller, muted text under the
                        // markdown, not inside it.
                        if (displayContent != cleanedAssistantContent) {
                            Spacer(modifier = Modifier.height(10.dp))
                            Text(
                                text = ChatDisclaimer,
                                color = secondaryText,
                                fontSize = 11.sp,
                                lineHeight = 16.sp
                            )
                        }
                        // Gets the same cleaned text as the markdown body, without the disclaimer.
                        if (showActions) {
                            AssistantActions(
                                visibleText = cleanedAssistantContent,
                                isRegenerating = false,
                                onRegenerate = onRetry
                            )
                        }
                    }
                }
            }
        }
    }
}
