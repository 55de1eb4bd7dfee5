/*
 * Renders the chat messages and their actions. MessageView chooses the layout by role: user
 * messages go to UserBubble, and assistant messages get a Markdown or raw-text body with an action
 * row below it. UserBubble keeps two pieces of state, keyed by the message text: whether the menu
 * is open and whether the text is selectable. Every menu entry closes the menu before it copies,
 * edits, resends, shares or deletes. The copy and share helpers at the end go through the platform
 * clipboard and the send-intent chooser, and every copy and share action in the file calls them.
 */
package com.example.myapplication.feature.chat

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.TextView
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material.icons.outlined.TextFields
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.tr
import com.example.myapplication.data.db.Message
import com.example.myapplication.feature.shell.MenuRow
import com.example.myapplication.feature.shell.ZolaiMenu
import java.net.URI

/**
 * One message. User messages → [UserBubble]; assistant messages → [Markdown] (or raw text) followed
 * by [AssistantActions].
 */
@Composable
fun MessageView(
    message: Message,
    callbacks: MessageCallbacks,
    showActions: Boolean,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // An unknown or misspelled density name makes valueOf throw, and runCatching then falls back
    // to COMFORTABLE. Only an exact COMPACT match gives compact spacing.
    val compact = LocalUiSettings.current.densityName.runCatching { UiDensity.valueOf(this) }
        .getOrDefault(UiDensity.COMFORTABLE) == UiDensity.COMPACT
    val text = message.text
    when (message.role) {
        MessageRole.USER -> UserBubble(
            message,
            callbacks
        )

        MessageRole.ASSISTANT -> {
            // The state object is remembered with no key, so it lasts across recompositions. Its
            // recordedMessageId is overwritten with the current id on every composition, so it
            // always follows the message being shown.
            val actionState = remember {
                AssistantActionState(copied = mutableStateOf(false), messageId = message.id)
            }.also { assistantActionState ->
                assistantActionState.recordedMessageId.value = message.id
            }
            var assistantMenuOpen by remember { mutableStateOf(false) }
            // DebugMode.showRaw is read once per message id. A later change to the flag only shows
            // up for messages composed after it.
            val showRawText = remember(message.id) { DebugMode.showRaw }
            val preferredMarkdown = LocalMarkdownBackend.current == MarkdownBackend.GFM
            // The raw toggle goes back to the debug default whenever the message id changes or
            // streaming starts or stops. A raw view chosen mid-stream is therefore dropped when
            // the stream ends.
            var renderRaw by remember(message.id, message.streaming) { mutableStateOf(showRawText) }
            val shouldRenderRaw = renderRaw || showRawText
            // The width is in pixels, as reported by onSizeChanged. It is 0 until the first layout
            // pass, so the first frame computes the action row width from zero.
            var bubbleWidth by remember { mutableIntStateOf(0) }
            val actionRowWidth = assistantActionRowWidthDp(bubbleWidth)
            // The local function captures the text read at this composition, which keeps the
            // copied value the same as the text on screen.
            fun onCopy() {
                copy(
                    context,
                    text
                )
            }
            // onSizeChanged writes the measured width into state. That triggers a recomposition,
            // so actionRowWidth follows the column's real width after each layout.
            Column(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(vertical = if (compact) 5.dp else 8.dp)
                    .onSizeChanged { actionPaddingPx ->
                        bubbleWidth = actionPaddingPx.width
                    },
                horizontalAlignment = Alignment.Start
            ) {
                if (renderRaw) {
                    // The streaming flag passed here is cleared whenever the debug raw mode is on,
                    // and the same rule applies to the Markdown branch below.
                    RawMarkdownText(
                        message,
                        callbacks,
                        message.streaming && !showRawText,
                        !shouldRenderRaw
                    )
                } else {
                    Markdown(
                        message = message,
                        onOpenSearchSource = callbacks.onOpenSearchSource,
                        preferred = if (preferredMarkdown) MarkdownBackend.GFM else null,
                        streaming = message.streaming && !showRawText
                    )
                }
                // The action row reuses the captured text and the remembered state. Opening and
                // dismissing the menu only flip assistantMenuOpen, which is held here rather than
                // inside the row.
                AssistantActions(
                    text,
                    showActions,
                    state = actionState,
                    menuOpen = assistantMenuOpen,
                    actionRowWidth = actionRowWidth,
                    showRaw = showRawText,
                    onCopy = ::onCopy,
                    onOpenMenu = {
                        assistantMenuOpen = true
                    },
                    onDismissMenu = {
                        assistantMenuOpen = false
                    }
                )
            }
        }
    }
}

/**
 * A right-aligned user bubble. A tap or long-press opens the menu: Copy / Edit / Resend / Select text /
 * links / Share / Delete. "Select text" swaps the bubble for a selectable [TextView] until back is pressed.
 */
@Composable
fun UserBubble(message: Message, callbacks: MessageCallbacks) {
    val context = LocalContext.current
    // Sending and queued messages share one state. Failed is checked on its own, and both show a
    // status line instead of the content.
    val isFailed = message.status == Message.STATUS_FAILED
    val isSending = message.status == Message.STATUS_SENDING
            || message.status == Message.STATUS_QUEUED
    val content = message.text
    // Keying on the text resets the menu and selection mode when an edit changes the content.
    val menuOpen = remember(content) { mutableStateOf(false) }
    // True while the bubble shows selectable text.
    val selecting = remember(content) { mutableStateOf(false) }

    // The 48dp start padding keeps a short bubble off the left edge, and CenterEnd pins it to the
    // right.
    Box(Modifier.fillMaxWidth().padding(start = 48.dp), contentAlignment = Alignment.CenterEnd) {
        Column(horizontalAlignment = Alignment.End) {
            Box {
                Surface(
                    shape = RoundedCornerShape(18.dp),
                    color = Color.Transparent,
                    contentColor = ZolaiColors.onAccent,
                    modifier = Modifier
                        .then(
                            if (!isSending && !isFailed && !selecting.value)
                                Modifier.pointerInput(isSending, isFailed, selecting.value) {
                                    detectTapGestures(
                                        onLongPress = { menuOpen.value = true },
                                        onTap = { menuOpen.value = true }
                                    )
                                } else Modifier
                            )
                ) {
                    // Sending wins over failed because it is checked first. The branches are
                    // mutually exclusive, so each bubble shows exactly one of status, selectable
                    // text or formatted content.
                    when {
                        isSending -> UserStatusText("Sending…")
                        isFailed -> UserStatusText("Couldn’t send")
                        else -> if (selecting.value) {
                            // The factory runs once per view. The update block re-applies the text
                            // and colour on each recomposition, so a changed message still shows
                            // in the existing TextView.
                            AndroidView(
                                factory = { ctx ->
                                    TextView(ctx).apply {
                                        setText(content)
                                        setTextIsSelectable(true)
                                        setTextColor(ZolaiColors.onAccent.toArgb())
                                        // The textSize property is in sp, which matches the
                                        // 14.5.sp used by the Compose text.
                                        textSize = 14.5f
                                        // This adds 2 pixels of extra spacing with a multiplier of
                                        // 1, a close match for the 21sp line height of the Compose
                                        // version.
                                        setLineSpacing(2f, 1f)
                                        setPadding(0, 0, 0, 0)
                                    }
                                },
                                update = { tv ->
                                    tv.setText(content)
                                    tv.setTextColor(ZolaiColors.onAccent.toArgb())
                                },
                                modifier = Modifier.padding(horizontal = 14.dp, vertical = 10.dp)
                            )
                        } else {
                            // The gradient runs from the top-left corner to Offset.Infinite, which
                            // Compose resolves to the far bottom-right corner of the drawn area.
                            Column(
                                modifier = Modifier.background(
                                    brush = Brush.linearGradient(
                                        colors = listOf(
                                            ZolaiColors.accentStrong,
                                            ZolaiColors.accent.copy(alpha = 0.88f)
                                        ),
                                        start = Offset.Zero,
                                        end = Offset.Infinite
                                    ), shape = RoundedCornerShape(18.dp)
                                ).padding(horizontal = 14.dp, vertical = 10.dp)
                            ) {
                                Text(
                                    content, color = ZolaiColors.onAccent,
                                    fontFamily = ZolaiFonts.Family, fontSize = 14.5.sp, lineHeight = 21.sp
                                )
                                // The attachment list animates in or out when the preview list
                                // becomes non-empty or empty.
                                AnimatedVisibility(message.fileAttachmentPreviews.isNotEmpty()) {
                                    Column(Modifier.padding(top = 8.dp)) {
                                        message.fileAttachmentPreviews.forEach {
                                            Row(
                                                Modifier.clickable {
                                                    // Each row passes its file name, its path as
                                                    // resolved by Cache.attachmentPath, and its
                                                    // passwordHash to Cache.openPassword.
                                                    Cache.openPassword(
                                                        context = context,
                                                        fileName = it.fileName,
                                                        storedPath = Cache.attachmentPath(it),
                                                        password = it.passwordHash
                                                    )
                                                }.padding(vertical = 4.dp),
                                                verticalAlignment = Alignment.CenterVertically
                                            ) {
                                                Icon(Icons.Outlined.Lock, null, Modifier.size(17.dp))
                                                Spacer(Modifier.width(6.dp))
                                                // The weight takes up the space left after the icon,
                                                // so long names are cut to one line with an ellipsis
                                                // instead of pushing the row wider.
                                                Text(
                                                    it.fileName,
                                                    maxLines = 1,
                                                    overflow = TextOverflow.Ellipsis,
                                                    fontFamily = ZolaiFonts.Family,
                                                    fontSize = 13.5.sp,
                                                    modifier = Modifier.weight(1f)
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                val settings = LocalUiSettings.current
                // When alignLeft is set, a 38dp PostIt is drawn inside the same Box as the bubble,
                // placed 62dp from the start and 5dp from the top.
                if (settings.alignLeft) ForceLoveTheme {
                    Box(Modifier.padding(top = 5.dp, start = 62.dp)) {
                        PostIt(spring = settings.sceneSpring, modifier = Modifier.size(38.dp))
                    }
                }
                // Every action first sets menuOpen to false, so the menu is gone before an edit,
                // resend, share or delete leaves this screen or changes the message.
                ZolaiMenu(menuOpen.value, { menuOpen.value = false }) {
                    // The lambda is remembered against context and message, so it is rebuilt when
                    // either changes and never copies an older message's text.
                    MenuRow(
                        Icons.Outlined.ContentCopy, tr("Copy"),
                        remember(context, message) {
                            {
                                menuOpen.value = false
                                copy(context, message.text)
                            }
                        }
                    )
                    MenuRow(
                        Icons.Outlined.Edit, tr("Edit"),
                        remember(callbacks, message) {
                            {
                                menuOpen.value = false
                                callbacks.onEdit(message)
                            }
                        }
                    )
                    MenuRow(
                        Icons.Outlined.Refresh, tr("Resend"),
                        remember(callbacks, message) {
                            {
                                menuOpen.value = false
                                callbacks.onResend(message)
                            }
                        }
                    )
                    // This switches the bubble to the selectable TextView branch. The back handler
                    // below is the only way out of that mode.
                    MenuRow(
                        Icons.Outlined.TextFields, tr("Select text"),
                        remember {
                            {
                                menuOpen.value = false
                                selecting.value = true
                            }
                        }
                    )
                    // Link rows are built from the message text. They get a dismiss callback so
                    // picking a link closes the menu too.
                    LinkMenuRows(
                        message.text,
                        remember {
                            { menuOpen.value = false }
                        }
                    )
                    MenuRow(
                        Icons.Outlined.Share, tr("Share"),
                        remember(context, message) {
                            {
                                menuOpen.value = false
                                share(context, message.text)
                            }
                        }
                    )
                    // The danger colour marks the one destructive entry. The delete itself is
                    // handed to callbacks.onDelete.
                    MenuRow(
                        Icons.Outlined.Delete, tr("Delete"),
                        remember(callbacks, message) {
                            {
                                menuOpen.value = false
                                callbacks.onDelete(message)
                            }
                        },
                        ZolaiColors.danger
                    )
                }
            }
        }
    }

    val closeSelection = remember { { selecting.value = false } }
    // The handler is active only while selecting, so the back gesture works normally the rest of
    // the time. Pressing back while selecting restores the formatted bubble.
    BackHandler(enabled = selecting.value, onBack = closeSelection)
}

@Composable
private fun UserStatusText(value: String) {
    // The padding matches the normal bubble's 14dp by 10dp, so switching between status and
    // content keeps the bubble the same size.
    Text(
        text = value,
        color = ZolaiColors.onAccent,
        fontFamily = ZolaiFonts.Family,
        fontSize = 14.5.sp,
        lineHeight = 21.sp,
        modifier = Modifier.padding(horizontal = 14.dp, vertical = 10.dp)
    )
}

/**
 * The clip is replaced as plain text and then confirmed with a short translated toast. The cast
 * assumes the context returns a ClipboardManager for this service.
 */
fun copy(context: Context, text: String) {
    val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    cm.setPrimaryClip(ClipData.newPlainText("Zolai GPT", text))
    Toast.makeText(context, tr("Copied"), Toast.LENGTH_SHORT).show()
}

/**
 * This builds a 64px favicon request to Google's public favicon service for the page's host,
 * falling back as hostOf does.
 */
private fun faviconOf(url: String): String =
    "https://www.google.com/s2/favicons?sz=64&domain=${hostOf(url)}"

private fun hostOf(url: String): String =
    runCatching { URI(url).host.orEmpty().removePrefix("www.") }
        .getOrDefault("")
        .ifBlank {
            url.take(40)
        }

/**
 * The text is sent as a plain-text ACTION_SEND, so any app that accepts shared text can take it.
 */
fun share(context: Context, text: String) {
    val intent = Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_TEXT, text)
    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an Activity. Wrapping
    // the intent in a chooser asks the user for a target every time instead of using a default.
    context.startActivity(Intent.createChooser(intent, "Share").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
