/*
 * Renders the chat input area: an optional editing banner, an attachment preview, a reading
 * notice, and a rounded surface holding a text field with its action buttons. ChatComposer keeps
 * no state of its own; the caller owns the input text, attachment and edit target and receives
 * every change through callbacks. ChatComposer works out which actions are allowed once and passes
 * the results down to ComposerRow, which picks between stop and send. EditingBanner shows the
 * message being edited and a button to cancel the edit.
 */
package com.example.myapplication.ui.screens.chat

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.Send
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.myapplication.data.models.ChatAttachment
import com.example.myapplication.data.models.ChatMessage
import com.example.myapplication.ui.components.AttachmentPreviewCard

/**
 * Every visible value comes from parameters, so the caller must pass the updated input or
 * attachment back in for the screen to change. onVoiceChat defaults to a no-op, and in that case
 * the mic button still shows and is enabled.
 */
@Composable
fun ChatComposer(
    input:              String,
    onInputChange:      (String) -> Unit,
    isStreaming:        Boolean,
    isReading:          Boolean,
    attachment:         ChatAttachment?,
    editMessage:        ChatMessage?,
    onAttachmentChanged:(ChatAttachment?) -> Unit,
    onSend:             () -> Unit,
    onStop:             () -> Unit,
    onCancelEdit:       () -> Unit,
    onOpenAttachmentSheet: () -> Unit,
    onVoiceChat:        () -> Unit = {},
    modifier:           Modifier = Modifier
) {
    // The colour scheme is read once here and passed to the private composables as arguments, so
    // they do not read the theme themselves.
    val color = MaterialTheme.colorScheme
    val onSurface = color.onSurface
    val muted = color.onSurfaceVariant

    Column(modifier = modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp, vertical = 10.dp)) {
        // The banner fades in when editMessage becomes non-null. During the fade-out editMessage
        // is already null, so the banner's preview line renders as an empty string while it
        // disappears.
        AnimatedVisibility(
            visible = editMessage != null,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            EditingBanner(color = color, onCancelEdit = onCancelEdit, message = editMessage)
        }

        // The attachment is passed even when it is null. Removing it reports null through
        // onAttachmentChanged, and the caller clears its own state.
        AttachmentPreviewCard(
            attachment = attachment,
            onRemove = { onAttachmentChanged(null) }
        )

        // This notice shows only while isReading is true, which is also when the text field and
        // buttons below are disabled.
        if (isReading) {
            Text(
                text = "Reading your source…",
                color = muted,
                fontSize = 12.sp,
                modifier = Modifier.padding(8.dp)
            )
        }

        // Example: input "   " with no attachment gives hasContent false, so send stays disabled.
        // Input "" with an attachment gives hasContent true, so an attachment can be sent with no
        // text. Either case is blocked while streaming or reading.
        val canInput = !isStreaming && !isReading
        val hasContent = input.isNotBlank() || attachment != null
        val sendEnabled = canInput && hasContent

        Surface(
            shape = RoundedCornerShape(28.dp),
            color = color.surface
        ) {
            ComposerRow(
                isReading = isReading,
                onSurface = onSurface,
                input = input,
                onInputChange = onInputChange,
                isStreaming = isStreaming,
                muted = muted,
                onOpenAttachmentSheet = onOpenAttachmentSheet,
                color = color,
                onStop = onStop,
                onSend = onSend,
                onVoiceChat = onVoiceChat,
                sendEnabled = sendEnabled
            )
        }
    }
}

@Composable
private fun ComposerRow(
    isReading: Boolean,
    onSurface: Color,
    input: String,
    onInputChange: (String) -> Unit,
    isStreaming: Boolean,
    muted: Color,
    onOpenAttachmentSheet: () -> Unit,
    color: ColorScheme,
    onStop: () -> Unit,
    onSend: () -> Unit,
    onVoiceChat: () -> Unit,
    sendEnabled: Boolean
) {
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 10.dp, vertical = 8.dp)) {
        // The field is disabled only while reading. It stays editable while streaming, so the next
        // message can be typed, but the send button stays blocked until streaming ends.
        BasicTextField(
            value = input,
            onValueChange = onInputChange,
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 48.dp, max = 152.dp)
                .padding(horizontal = 8.dp, vertical = 10.dp),
            enabled = !isReading,
            textStyle = TextStyle(color = onSurface, fontSize = 16.sp, lineHeight = 22.sp),
            maxLines = 6,
            cursorBrush = SolidColor(onSurface),
            decorationBox = { innerTextField ->
                Box(contentAlignment = Alignment.TopStart) {
                    // The placeholder check uses isEmpty rather than isBlank. A single space hides
                    // the placeholder even though sendEnabled stays false for that input.
                    if (input.isEmpty()) {
                        Text(
                            text = "Ask ZOLAI…",
                            color = muted,
                            fontSize = 16.sp
                        )
                    }
                    innerTextField()
                }
            }
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The attachment and voice buttons use the same rule as canInput in ChatComposer: they
            // are disabled while either reading or streaming.
            IconButton(
                onClick = onOpenAttachmentSheet,
                enabled = !isReading && !isStreaming
            ) {
                Icon(
                    imageVector = Icons.Default.Add,
                    contentDescription = "Add attachment",
                    tint = onSurface
                )
            }
            // Voice chat button
            IconButton(
                onClick = onVoiceChat,
                enabled = !isReading && !isStreaming
            ) {
                Icon(
                    imageVector = Icons.Default.Mic,
                    contentDescription = "Voice chat",
                    tint = onSurface
                )
            }

            // The weighted spacer takes all the free width, which pushes the stop/send button to
            // the far end of the row.
            Spacer(modifier = Modifier.weight(1f))

            // Stop / Send button
            val showAction = isStreaming || sendEnabled
            // The order of cases matters. While streaming, sendEnabled is always false because
            // canInput is false, so the error colour is chosen and the button acts as stop. With
            // no streaming and no content, the button falls through to the surfaceVariant colour.
            val buttonColor = when {
                isStreaming -> color.error
                sendEnabled -> onSurface
                else        -> color.surfaceVariant
            }
            // The button is enabled only when it can stop or send. The click handler checks the
            // flags again in the same order, so a click during streaming calls onStop and never
            // onSend.
            IconButton(
                onClick = {
                    if (isStreaming) onStop()
                    else if (sendEnabled) onSend()
                },
                modifier = Modifier
                    .size(48.dp)
                    .background(buttonColor, CircleShape),
                enabled = showAction
            ) {
                // While streaming, the Stop icon uses onError to contrast with the error
                // background. Otherwise the Send icon is muted when there is nothing to send.
                if (isStreaming) {
                    Icon(
                        imageVector        = Icons.Default.Stop,
                        contentDescription = "Stop generation",
                        tint               = color.onError,
                        modifier           = Modifier.size(20.dp)
                    )
                } else {
                    Icon(
                        imageVector        = Icons.Default.Send,
                        contentDescription = "Send message",
                        tint               = if (sendEnabled) color.surface else muted,
                        modifier           = Modifier.size(20.dp)
                    )
                }
            }
        }
    }
}

/**
 * message is nullable so the banner can stay composed through its exit animation after the caller
 * clears the edit target.
 */
@Composable
private fun EditingBanner(
    color: ColorScheme,
    onCancelEdit: () -> Unit,
    message: ChatMessage?
) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 8.dp),
        shape = RoundedCornerShape(18.dp),
        color = color.primaryContainer
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weighted column takes the remaining width, so the close button stays at the end
            // of the row however long the text is.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = "Editing message",
                    color = color.onPrimaryContainer,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold
                )
                // The message content is cut to one ellipsized line, and a null message shows an
                // empty line.
                Text(
                    text = message?.content.orEmpty(),
                    color = color.onPrimaryContainer.copy(alpha = 0.8f),
                    fontSize = 12.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
            // Cancelling only calls onCancelEdit. The banner hides once the caller passes a null
            // editMessage.
            IconButton(onClick = onCancelEdit) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = "Cancel edit",
                    tint = color.onPrimaryContainer
                )
            }
        }
    }
}
