/*
 * Builds a research screen in which the user types a topic, picks one of three answer formats and
 * sends a prompt to a NetworkAiProvider. ResearchScreen keeps all UI state in remembered Compose
 * state: the query, the format key, the dropdown flag, loading, result, error, the status label
 * and the last submitted query. Pressing the button builds a prompt from the trimmed query and the
 * format's instructions, then starts a coroutine in the composition scope. That coroutine writes
 * either result and responseStatus or error, and always clears loading. The loading, error and
 * result panels below the form appear only when their state is set, and each one is wrapped in
 * ResearchPanel.
 */
package com.example.myapplication.ui.screens

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.myapplication.data.models.UserSettings
import com.example.myapplication.engine.NetworkAiProvider
import com.example.myapplication.engine.NetworkProviderState
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

// Panel container used for each section
@Composable
private fun ResearchPanel(
    content: @Composable ColumnScope.() -> Unit
) {
    // Colors are read from the current theme, so the panel follows light and dark schemes without
    // extra parameters.
    val colors = MaterialTheme.colorScheme

    // A full-width rounded Surface with a thin outline border gives every section the same card
    // look.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(22.dp),
        color = colors.surface,
        contentColor = colors.onSurface,
        border = BorderStroke(1.dp, colors.outlineVariant)
    ) {
        // The caller's content runs in ColumnScope, so children stack with 12dp gaps and can use
        // column modifiers such as weight.
        Column(
            modifier = Modifier.padding(18.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
            content = content
        )
    }
}
/**
 * Entry composable for the screen; the drawer callback is passed in, and settings is forwarded
 * unchanged to every provider call.
 */
@Composable
fun ResearchScreen(
    onOpenDrawer: () -> Unit,
    modifier: Modifier = Modifier,
    settings: UserSettings = UserSettings()
) {
    val colors = MaterialTheme.colorScheme
    val context = LocalContext.current
    // This scope is tied to the composition, so a request still running when the screen leaves
    // composition is cancelled.
    val scope = rememberCoroutineScope()
    // The provider is created once per composition and reused across recompositions, so the later
    // currentState check reads the same instance that produced the response.
    val aiProvider = remember { NetworkAiProvider() }
    // UI state
    var query by remember { mutableStateOf("") }

    // This holds an internal format key, not the text shown to the user. Only "Deep Research" and
    // "Sources" are matched below; any other value falls through to the quick-answer text and
    // instructions.
    var format by remember {
        mutableStateOf("Quick Answer")
    }

    // This flag controls whether the format dropdown is open. The button sets it to true, and
    // picking an item or dismissing the menu sets it back to false.
    var isExpanded by remember { mutableStateOf(false) }

    // While this is true, the text field, the format button and the submit button are all
    // disabled, so the query and format cannot change during a request.
    var loading by remember { mutableStateOf(false) }

    // Null means there is nothing to show. Editing the query, changing the format or starting a
    // new request resets it, so an answer never sits beside inputs it was not made for.
    var result by remember {
        mutableStateOf<String?>(null)
    }

    // This is set only by the catch branch of the request and is cleared by the same actions that
    // clear result.
    var error by remember {
        mutableStateOf<String?>(null)
    }

    // The initial value is never shown, because the result panel appears only after a successful
    // request, and that request overwrites this label first.
    var responseStatus by remember {
        mutableStateOf("Unverified")
    }

    // This stores the trimmed query at submit time. The result header and the copied text use it
    // instead of the live field value.
    var lastSearchedQuery by remember {
        mutableStateOf("")
    }

    // The outer column fills the screen and pads for the status bar and the keyboard, so the
    // scrolling content is not hidden behind them.
    Column(

        modifier = modifier
            .fillMaxSize()

            .background(
                colors.background
            )

            .statusBarsPadding()

            .imePadding(),

        verticalArrangement = Arrangement.Top,

        horizontalAlignment = Alignment.Start
    ) {

        // Header

        Row(

            modifier = Modifier
                .fillMaxWidth()

                .padding(
                    horizontal = 8.dp,
                    vertical = 8.dp
                ),

            verticalAlignment = Alignment.CenterVertically
        ) {

            IconButton(
                onClick = onOpenDrawer
            ) {

                Icon(
                    imageVector = Icons.Default.Menu,
                    contentDescription = "Open menu",
                    tint = colors.onBackground
                )
            }

            // Weight 1 lets the title column take all the width left after the menu button.
            Column(

                modifier = Modifier.weight(
                    1f
                )
            ) {

                Text(
                    text = "Research",

                    color = colors.onBackground,

                    fontSize = 20.sp,

                    fontWeight = FontWeight.Bold
                )

                Text(
                    text = "Explore a topic",

                    color = colors.onSurfaceVariant,

                    fontSize = 12.sp
                )
            }
        }

        // Main content

        Column(

            modifier = Modifier

                .weight(
                    weight = 1f,
                    fill = true
                )

                .verticalScroll(
                    rememberScrollState()
                )

                .padding(16.dp),

            verticalArrangement = Arrangement.spacedBy(
                16.dp
            ),

            horizontalAlignment = Alignment.Start
        ) {

            // Query panel

            ResearchPanel {

                Text(
                    text = "Research topic",

                    fontSize = 17.sp,

                    fontWeight = FontWeight.Bold
                )

                // Every edit clears result and error, because a shown answer or failure would no
                // longer match the new text.
                OutlinedTextField(

                    value = query,

                    onValueChange = { newValue ->

                        query = newValue

                        result = null

                        error = null
                    },

                    modifier = Modifier
                        .fillMaxWidth(),

                    enabled = !loading,

                    placeholder = {
                        Text("Topic or question")
                    },

                    maxLines = 6,

                    minLines = 3,

                    shape = RoundedCornerShape(14.dp)
                )

                Text(
                    text = "Answer format",

                    color = colors.onSurfaceVariant,

                    fontSize = 12.sp
                )

                // Answer format dropdown

                Box(
                    contentAlignment = Alignment.TopStart
                ) {

                    // The button only opens the menu. The Box around it anchors the DropdownMenu
                    // to the button's position.
                    OutlinedButton(

                        onClick = {
                            isExpanded = true
                        },

                        modifier = Modifier
                            .fillMaxWidth(),

                        enabled = !loading,

                        shape = RoundedCornerShape(12.dp)
                    ) {

                        // This maps the stored key to the label shown on the button, and matches
                        // the pairs listed in the menu. For example, "Sources" shows "Source
                        // checklist".
                        Text(
                            when (format) {

                                "Deep Research" ->
                                    "Detailed overview"

                                "Sources" ->
                                    "Source checklist"

                                else ->
                                    "Quick answer"
                            }
                        )
                    }

                    // Tapping outside the menu only closes it; format, result and error stay as
                    // they are.
                    DropdownMenu(

                        expanded = isExpanded,

                        onDismissRequest = {
                            isExpanded = false
                        }
                    ) {

                        // Each pair is (stored key, visible label). Choosing an item stores the
                        // key, closes the menu and clears any shown answer or error, since these
                        // were made for the old format.
                        listOf(

                            "Quick Answer" to
                                    "Quick answer",

                            "Deep Research" to
                                    "Detailed overview",

                            "Sources" to
                                    "Source checklist"

                        ).forEach {
                                (
                                value,
                                label
                            ) ->

                            DropdownMenuItem(

                                text = {
                                    Text(label)
                                },

                                onClick = {

                                    format = value

                                    isExpanded = false

                                    result = null

                                    error = null
                                }
                            )
                        }
                    }
                }

                // The notice is always visible, so the user sees that no live search backs the
                // answer before submitting.
                Text(
                    text = "Live web search is not connected. Answers may be outdated, and suggested sources are not retrieved or verified.",

                    color = colors.onSurfaceVariant,

                    fontSize = 12.sp,

                    lineHeight = 19.sp
                )

                // The click handler builds the whole prompt before launching. Flags are set
                // synchronously, so the loading panel and the disabled controls appear on the next
                // frame, before any network work begins.
                Button(

                    onClick = {

                        val cleanQuery =
                            query.trim()

                        val instructions =

                            when (format) {

                                "Deep Research" ->
                                    "Give a structured overview, key concepts, limitations, and questions for further study."

                                "Sources" ->
                                    "Suggest types of primary sources and useful search terms. Do not invent article titles, authors, URLs, or claim you retrieved sources."

                                else ->
                                    "Give a concise explanation of the topic."
                            }

                        // Prompt sent to the AI provider

                        val structuredPrompt = """
                            Topic: $cleanQuery

                            $instructions
                            You have no live web access.
                            Clearly identify uncertainty and potentially
                            outdated information.
                            Do not claim that your response is verified.
                        """.trimIndent()

                        loading = true

                        result = null

                        error = null

                        lastSearchedQuery =
                            cleanQuery

                        scope.launch {

                            // Because this imports java.util.concurrent.CancellationException, the
                            // type Kotlin coroutines use for cancellation on the JVM, the first
                            // catch below matches coroutine cancellation.
                            try {

                                // The prompt is sent with an empty list as its second argument, so
                                // each request carries only this prompt and no earlier exchange
                                // from the screen.
                                val response =

                                    aiProvider
                                    .generateTedimResponseWithContext(

                                        structuredPrompt,

                                        emptyList(),

                                        settings
                                    )

                                // Result is assigned before the status label, but both change in
                                // the same coroutine step, so the panel shows them together.
                                result = response

                                // The label depends on the provider's state after the call
                                // returns. For example, if currentState is AI_CONNECTED the label
                                // is "AI response · Unverified"; any other state gives "Local
                                // response · Unverified".
                                responseStatus =

                                    if (
                                        aiProvider
                                            .currentState ==
                                        NetworkProviderState
                                            .AI_CONNECTED
                                    ) {
                                        "AI response · Unverified"
                                    } else {
                                        "Local response · Unverified"
                                    }

                            } catch (
                                e: CancellationException
                            ) {

                                // Cancellation is rethrown, not turned into an error message, so a
                                // cancelled scope ends quietly. The finally block still resets
                                // loading.
                                throw e

                            } catch (
                                e: Exception
                            ) {

                                // Any other exception shows its message. When the message is null,
                                // the fixed fallback text is used instead.
                                error =
                                    e.message
                                        ?: "Unable to generate an overview."

                            } finally {

                                // This runs on success, failure and cancellation, so the form
                                // never stays disabled after the coroutine ends.
                                loading = false
                            }
                        }
                    },

                    modifier = Modifier

                        .fillMaxWidth()

                        .heightIn(
                            min = 48.dp
                        ),

                    enabled =
                        query.trim().isNotBlank() &&
                                !loading,

                    shape = RoundedCornerShape(
                        14.dp
                    )
                ) {

                    // The label follows loading, giving feedback on the button itself as well as
                    // in the separate loading panel.
                    Text(
                        text = if (loading)
                            "Processing..."
                        else
                            "Explore topic"
                    )
                }
            }

            // Loading state

            if (loading) {

                // This panel exists only while loading is true and disappears when the finally
                // block clears the flag.
                ResearchPanel {

                    Row(

                        verticalAlignment =
                            Alignment.CenterVertically
                    ) {

                        CircularProgressIndicator(
                            modifier =
                                Modifier.size(20.dp),

                            strokeWidth = 2.dp
                        )

                        Spacer(
                            Modifier.width(12.dp)
                        )

                        Text(

                            text =
                                "Preparing a response...",

                            color =
                                colors.onSurfaceVariant,

                            fontSize = 13.sp
                        )
                    }
                }
            }

            // Error state

            error?.let { message ->

                ResearchPanel {

                    Text(
                        text = "Request failed",

                        fontWeight =
                            FontWeight.SemiBold
                    )

                    Text(
                        text = message,

                        color =
                            colors.onSurfaceVariant,

                        fontSize = 13.sp,

                        lineHeight = 20.sp
                    )
                }
            }

            // Result

            result?.let { researchResult ->

                ResearchPanel {

                    // The title takes the remaining width, which pushes the copy button to the end
                    // of the row.
                    Row(
                        verticalAlignment =
                            Alignment.CenterVertically
                    ) {

                        Text(
                            text = "Overview",
                            modifier = Modifier.weight(1f),
                            fontSize = 18.sp,
                            fontWeight =
                                FontWeight.Bold
                        )

                        // The copied text is the submitted query, a blank line and the answer. For
                        // example, query "Tides" and answer "A" give "Tides\n\nA". The safe cast
                        // and the safe call skip setting the clip when no ClipboardManager is
                        // returned.
                        IconButton(
                            onClick = {

                                val clipboard =

                                    context.getSystemService(
                                        Context
                                            .CLIPBOARD_SERVICE
                                    ) as? ClipboardManager

                                clipboard
                                    ?.setPrimaryClip(

                                        ClipData
                                            .newPlainText(
                                                "Research overview",

                                                "$lastSearchedQuery\n\n$researchResult"
                                            )
                                    )

                                Toast
                                    .makeText(
                                        context,
                                        "Copied",
                                        Toast.LENGTH_SHORT
                                    )
                                    .show()
                            }
                        ) {

                            Icon(
                                imageVector =
                                    Icons.Default.ContentCopy,

                                contentDescription =
                                    "Copy overview"
                            )
                        }
                    }

                    // This shows the query as it was submitted, which the user can no longer
                    // change while the answer is visible, because any edit clears the result.
                    Text(
                        text =
                            lastSearchedQuery,

                        color =
                            colors.onSurfaceVariant,

                        fontSize = 13.sp
                    )

                    // This shows whether the answer came from the AI or the local path, as decided
                    // when the request finished.
                    Text(
                        text =
                            responseStatus,

                        color =
                            colors.onSurfaceVariant,

                        fontSize = 11.sp
                    )

                    // Wrapping only the answer text lets the user select and copy part of the
                    // answer without selecting the panel's labels.
                    SelectionContainer {

                        Text(
                            text =
                                researchResult,

                            color =
                                colors.onSurface,

                            fontSize = 15.sp,

                            lineHeight = 25.sp
                        )
                    }

                    Text(

                        text =

                            "Check important claims against reliable primary sources.",

                        color =
                            colors.onSurfaceVariant,

                        fontSize = 12.sp,

                        lineHeight = 19.sp
                    )
                }
            }

            // The spacer adds room after the last panel, so the end of the scrolled content does
            // not touch the bottom edge.
            Spacer(
                modifier =
                    Modifier.height(8.dp)
            )
        }
    }
}
