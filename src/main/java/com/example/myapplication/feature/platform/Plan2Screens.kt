/*
 * Three Compose UIs, each bound to a Hilt view model whose state flows are read through
 * collectAsState: the MCP server list with its add dialog, a full-screen team chat dialog, and a
 * Viber connect pane. User actions go straight to view model calls such as toggle, add, send or
 * connect, and the UI redraws when the flows emit. One-shot texts (message, error) are shown once
 * and then cleared by writing null back into the view model's flow. The chat dialog must call open
 * before use and close when it leaves, which its DisposableEffect handles.
 */
package com.example.myapplication.feature.platform

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.tr
import com.example.myapplication.data.net.ApiTeam
import com.example.myapplication.feature.shell.ScreenPage
import com.example.myapplication.feature.shell.pill
import com.example.myapplication.feature.shell.springClick

/**
 * MCP servers, team chat and Viber screens.
 */

@Composable
fun McpScreen(onBack: () -> Unit, model: McpViewModel = hiltViewModel()) {
    // The context is captured during composition because the Toast is made later, inside a
    // coroutine that cannot read composition locals.
    val ctx = LocalContext.current
    val servers by model.servers.collectAsState()
    val allowed by model.allowed.collectAsState()
    val loading by model.loading.collectAsState()
    val busy by model.busy.collectAsState()
    val message by model.message.collectAsState()
    var showAdd by remember { mutableStateOf(false) }
    // Keyed on the message value, so it runs each time a new text arrives. Writing null afterwards
    // means the same text sent twice still counts as a change (text, null, text), so it is shown
    // both times.
    LaunchedEffect(message) {
        message?.let { Toast.makeText(ctx, it, Toast.LENGTH_LONG).show(); model.message.value = null }
    }
    ScreenPage(tr("MCP servers"), onBack) {
        Muted(
            tr("Connect tools from any MCP server (https). Zolai GPT can then use them in chat, for example your notes, tickets or company data."),
            Modifier.padding(vertical = 8.dp),
        )
        // Spinner while the server list loads; the rows below still render from whatever list the
        // view model holds.
        if (loading) CircularProgressIndicator(modifier = Modifier.size(24.dp))
        // The lock note waits until loading is over, so it is not shown while the plan check may
        // still be under way.
        if (!loading && !allowed) {
            Muted("\ud83d\udd12 " + tr("MCP servers are part of the paid plans."))
        }
        // A plain loop rather than a lazy list; the short list sits inside the ScreenPage content
        // with the rest of the page.
        for (s in servers) {
            Box16 {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Column(modifier = Modifier.weight(1f)) {
                        Text(s.name, fontWeight = FontWeight.SemiBold)
                        Text(s.url, color = ZolaiColors.textMuted, maxLines = 1, style = MaterialTheme.typography.bodySmall)
                    }
                    // The switch is disabled while busy, so a toggle cannot start while another
                    // view model call is still running.
                    Switch(checked = s.on, onCheckedChange = { model.toggle(s) }, enabled = !busy)
                }
                // The count covers every tool, but only the first eight names are listed. With 12
                // tools the line reads "12 tools: " and then eight names separated by commas.
                val tools = s.tools.size
                val names = s.tools.take(8).joinToString { it.name }
                Text("$tools ${tr("tools")}: $names", modifier = Modifier.padding(top = 6.dp), color = ZolaiColors.textMuted, style = MaterialTheme.typography.bodySmall)
                Row(
                    modifier = Modifier.padding(top = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    Chip(tr("Refresh")) { model.refresh(s) }
                    Chip(tr("Remove")) { model.remove(s) }
                }
            }
        }
        // The add chip appears only on an allowed plan and while fewer than five servers exist. At
        // five it disappears until one is removed.
        if (allowed && servers.size < 5) {
            Row(modifier = Modifier.padding(top = 12.dp)) {
                Chip("+ " + tr("Add a server"), true) { showAdd = true }
            }
        }
        if (busy) CircularProgressIndicator(modifier = Modifier.padding(top = 10.dp).size(20.dp), strokeWidth = 2.dp)
    }
    if (showAdd) {
        var name by remember { mutableStateOf("") }
        var url by remember { mutableStateOf("https://") }
        var key by remember { mutableStateOf("") }
        AlertDialog(
            onDismissRequest = { showAdd = false },
            title = { Text("Add an MCP server") },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    OutlinedTextField(value = name, onValueChange = { name = it }, label = { Text("Name") }, singleLine = true)
                    OutlinedTextField(value = url, onValueChange = { url = it }, label = { Text("URL") }, singleLine = true)
                    OutlinedTextField(value = key, onValueChange = { key = it }, label = { Text("Key") }, singleLine = true)
                    Muted(tr("The key is kept on our server and sent only to this server."))
                }
            },
            confirmButton = {
                TextButton(
                    onClick = { model.add(name, url, key); showAdd = false },
                    enabled = url.startsWith("https://") && url.length > 10,
                ) { Text("Add") }
            },
            dismissButton = { TextButton(onClick = { showAdd = false }) { Text("Cancel") } },
        )
    }
}

/**
 * Full-screen chat for one team. It reads messages, the sending flag and errors from
 * TeamChatViewModel, and sends either plainly or as a mention of the assistant.
 */
@Composable
fun TeamChatDialog(t: ApiTeam, onDismiss: () -> Unit, model: TeamChatViewModel = hiltViewModel()) {
    val ctx = LocalContext.current
    val messages by model.messages.collectAsState()
    val sending by model.sending.collectAsState()
    val error by model.error.collectAsState()
    var input by remember { mutableStateOf("") }
    val listState = rememberLazyListState()
    // Keyed on the team id, so a different team closes the old session before opening the new one.
    // Dismissing the dialog also calls close.
    DisposableEffect(t.id) { model.open(t.id); onDispose { model.close() } }
    // Keyed on the count, so it scrolls to the newest message whenever one is added. The empty
    // check avoids scrolling to index -1.
    LaunchedEffect(messages.size) {
        if (messages.isNotEmpty()) listState.animateScrollToItem(messages.size - 1)
    }
    // Same show-then-clear pattern as the MCP message: the Toast appears and the error is reset to
    // null.
    LaunchedEffect(error) {
        error?.let { Toast.makeText(ctx, it, Toast.LENGTH_LONG).show(); model.error.value = null }
    }
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false),
    ) {
        // With the platform width and window fitting turned off the dialog is edge to edge.
        // System-bar and IME padding keep the header and the input row clear of the bars and the
        // keyboard.
        Column(modifier = Modifier.fillMaxSize().background(ZolaiColors.background).systemBarsPadding().imePadding()) {
            Row(modifier = Modifier.fillMaxWidth().padding(4.dp, 4.dp, 12.dp, 4.dp), verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = onDismiss) { Text("←") }
                Column(modifier = Modifier.weight(1f)) {
                    Text(t.name, maxLines = 1, style = MaterialTheme.typography.titleLarge)
                    Text(tr("Team chat \u00b7 write @ai to ask Zolai GPT"), color = ZolaiColors.textMuted, maxLines = 1, style = MaterialTheme.typography.bodySmall)
                }
            }
            // weight(1f) gives the list all the height left between the header and the input row.
            LazyColumn(
                modifier = Modifier.weight(1f).fillMaxWidth(),
                state = listState,
                contentPadding = PaddingValues(14.dp, 8.dp, 14.dp, 8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Placeholder shown only while the list is empty.
                if (messages.isEmpty()) item { Text("No messages yet") }
                // Rows are keyed by time, author and position, so existing rows keep their identity
                // as new messages arrive.
                itemsIndexed(messages, key = { i, it -> "${it.at}-${it.by}-$i" }) { _, m -> Text(if (m.name.isBlank()) m.text else "${m.name}: ${m.text}") }
                // A trailing spinner row stays while a send is in flight.
                if (sending) item { CircularProgressIndicator() }
            }
            Row(
                modifier = Modifier.fillMaxWidth().padding(12.dp, 6.dp, 12.dp, 10.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // One flag gates both send buttons: nothing is sent while sending, or when the
                // input is empty or only whitespace.
                val canSend = !sending && input.isNotBlank()
                BasicTextField(
                    value = input,
                    onValueChange = { input = it },
                    modifier = Modifier
                        .weight(1f)
                        .heightIn(min = 52.dp)
                        .clip(RoundedCornerShape(26.dp))
                        .background(ZolaiColors.surface)
                        .border(1.dp, ZolaiColors.outline, RoundedCornerShape(26.dp))
                        .padding(18.dp, 14.dp),
                    textStyle = MaterialTheme.typography.bodyLarge.copy(color = ZolaiColors.text),
                    maxLines = 4,
                    cursorBrush = SolidColor(ZolaiColors.accent),
                    decorationBox = { field ->
                        Box {
                            // Placeholder while the input is empty
                            if (input.isEmpty()) {
                                Text(
                                    tr("Message (@ai asks Zolai GPT)"),
                                    color = ZolaiColors.textMuted,
                                    maxLines = 1,
                                    style = MaterialTheme.typography.bodyLarge,
                                )
                            }
                            // The field is drawn after the placeholder, so typed text and the
                            // cursor sit on top of it.
                            field()
                        }
                    },
                )
                // Sparkles = mention-AI send
                Box(
                    modifier = Modifier
                        .size(52.dp)
                        .clip(CircleShape)
                        .background(ZolaiColors.surface)
                        .border(1.dp, ZolaiColors.outline, CircleShape)
                        .springClick(canSend) { model.send(input, true); input = "" },
                    contentAlignment = Alignment.Center,
                ) { Text("\u2728", modifier = Modifier.alpha(if (canSend) 1f else 0.45f), fontSize = 20.sp) }
                // Plain send passes false where the sparkles button passes true. Both buttons read
                // input for send before clearing it, so the call gets the typed text.
                Text(
                    tr("Send"),
                    modifier = Modifier
                        .heightIn(min = 52.dp)
                        .clip(RoundedCornerShape(26.dp))
                        .background(ZolaiColors.accent.copy(alpha = if (canSend) 1f else 0.45f))
                        .springClick(canSend) { model.send(input, false); input = "" }
                        .padding(20.dp, 14.dp),
                    color = ZolaiColors.onAccent,
                    style = MaterialTheme.typography.titleMedium,
                )
            }
        }
    }
}

/** Viber pane: shows the link code and opens the connect link. */
@Composable
fun ViberSection(openUrl: (String) -> Unit, model: ViberViewModel = hiltViewModel()) {
    // ready has three states: null while unknown (spinner), false when the bot is not set up, true
    // to show the pane.
    val ready by model.ready.collectAsState()
    val link by model.link.collectAsState()
    val message by model.message.collectAsState()
    Head("Viber")
    if (ready == null) {
        CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
    } else if (ready == false) {
        Muted(tr("The Viber bot is not set up yet."))
    } else {
        Muted(tr("Chat with Zolai GPT on Viber. Your credits are used."))
        // Unlike the MCP screen, the message is shown inline in the error color and is never
        // cleared here.
        message?.let { Text("\u26a0\ufe0f $it", color = MaterialTheme.colorScheme.error) }
        // The large code and its hint appear only once a link exists.
        link?.let { connect ->
            Text(
                connect.code,
                modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
                fontSize = 32.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 6.sp,
                textAlign = TextAlign.Center,
            )
            Muted(tr("If Viber does not link by itself, send this code to the bot."), Modifier.fillMaxWidth())
        }
        Text(
            tr("Open Viber"),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp)
                .springClick {
                    // link is a delegated state property, so it is copied to a local to allow the
                    // null check. With a usable URL the tap opens it; otherwise it asks the view
                    // model to connect.
                    val c = link
                    if (c != null && !c.url.isNullOrBlank()) openUrl(c.url!!) else model.connect()
                }
                .pill(ZolaiColors.accent)
                .padding(vertical = 14.dp),
            color = ZolaiColors.onAccent,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium,
        )
        // Runs on entering this branch and whenever link changes. Once connect produces a link
        // with a URL, Viber opens without a second tap, and a link already held when the pane
        // appears opens at once.
        LaunchedEffect(link) {
            val url = link?.url
            if (!url.isNullOrBlank()) openUrl(url)
        }
    }
}
