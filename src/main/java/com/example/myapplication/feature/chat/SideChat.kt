/*
 * Shows a modal bottom sheet that holds a scrolling transcript of side turns above a text input
 * row. The caller owns the turns and the busy flag. The sheet keeps only the draft text and the
 * scroll position in local state, so a sent question shows up only once the caller passes an
 * updated list. Three things use the same condition, a non-blank draft while not busy: the send
 * click, the button background and the icon tint. Any change to that rule has to be made in all
 * three places.
 */
package com.example.myapplication.feature.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.QuestionAnswer
import androidx.compose.material.icons.filled.Send
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.tr

/**
 * A side conversation about the current chat that is kept out of its
 * history. [turns] are the side exchange; while [busy] is true nothing can
 * be sent; [onAsk] forwards the question, [onClose] dismisses.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SideChatSheet(
    turns: List<ChatViewModel.SideTurn>,
    busy: Boolean,
    onAsk: (String) -> Unit,
    onClose: () -> Unit,
) {
    // With skipPartiallyExpanded set to false, the sheet can rest at a partial height before it is
    // fully expanded.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
    // The draft is held with remember, so it survives recomposition but is lost when the sheet
    // leaves composition.
    var input by remember { mutableStateOf("") }

    val listState = rememberLazyListState()
    // Follow the newest turn, also while its text grows.
    LaunchedEffect(turns.size, turns.lastOrNull()?.text?.length) {
        // The effect is keyed on both the turn count and the length of the last turn's text. A new
        // turn restarts it, and so does a streamed reply growing from 10 to 11 characters, which
        // scrolls the list again. The emptiness check avoids scrolling to index -1.
        if (turns.isNotEmpty()) listState.animateScrollToItem(turns.lastIndex)
    }

    // A swipe down or a tap outside only calls onClose. The sheet stays on screen until the caller
    // stops composing it.
    ModalBottomSheet(onDismissRequest = onClose, sheetState = sheetState, containerColor = ZolaiColors.background) {
        // The sheet is capped at 85% of the available height. The IME and navigation bar insets
        // keep the input row above the keyboard and the system bar.
        Column(Modifier.fillMaxWidth().fillMaxHeight(0.85f).imePadding().navigationBarsPadding()) {
            // Header.
            Row(
                Modifier.fillMaxWidth().padding(horizontal = 20.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(Icons.Filled.QuestionAnswer, null, tint = ZolaiColors.text)
                Column(Modifier.padding(start = 12.dp)) {
                    Text(tr("Side chat"), style = MaterialTheme.typography.titleLarge)
                    Text(
                        tr("Ask about this chat. Not saved in it."),
                        color = ZolaiColors.textMuted,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }

            // Transcript.
            LazyColumn(
                state = listState,
                modifier = Modifier.fillMaxWidth().weight(1f),
                contentPadding = PaddingValues(20.dp),
                verticalArrangement = Arrangement.spacedBy(14.dp),
            ) {
                // The placeholder appears only when there are no turns. So whenever turns exist,
                // list item indices equal turn indices, and the scroll to turns.lastIndex lands on
                // the last turn.
                if (turns.isEmpty()) {
                    item {
                        Text(
                            "Ask anything about this conversation — it gets the current " +
                                "thread to answer from, and stays out of the chat history.",
                            color = ZolaiColors.textMuted,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                }
                // Items are added by count without keys, so each row is matched to its turn by
                // position only.
                items(turns.size) { index ->
                    val turn = turns[index]
                    // Only the exact role string "user" is drawn as a right-aligned bubble. Every
                    // other role is drawn as the answering side.
                    if (turn.role == "user") {
                        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterEnd) {
                            Text(
                                turn.text,
                                Modifier.widthIn(max = 300.dp).clip(RoundedCornerShape(20.dp))
                                    .background(ZolaiColors.surfaceHigh)
                                    .padding(horizontal = 14.dp, vertical = 10.dp),
                                style = MaterialTheme.typography.bodyLarge,
                            )
                        }
                    } else if (turn.text.isBlank()) {
                        // An answering turn whose text is empty or only whitespace shows this
                        // label until some non-blank text arrives.
                        Text(tr("Thinking…"), color = ZolaiColors.textMuted, style = MaterialTheme.typography.bodyMedium)
                    } else {
                        // Answer text is rendered as markdown, while user text is shown as plain
                        // text.
                        MarkdownText(turn.text)
                    }
                }
            }

            Row(
                Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The field grows up to four lines and then scrolls inside itself.
                OutlinedTextField(
                    value = input,
                    onValueChange = { input = it },
                    modifier = Modifier.weight(1f),
                    placeholder = { Text("Ask about this chat…") },
                    shape = RoundedCornerShape(26.dp),
                    maxLines = 4,
                    singleLine = false,
                    colors = OutlinedTextFieldDefaults.colors(
                        unfocusedBorderColor = ZolaiColors.outline,
                        focusedBorderColor = ZolaiColors.outline,
                    ),
                )
                // The button is never disabled. When the draft is blank or busy is true, a click
                // does nothing and the button is only drawn dimmed.
                IconButton(
                    onClick = {
                        if (input.isNotBlank() && !busy) {
                            // The draft is passed exactly as typed, without trimming, so leading
                            // and trailing whitespace reach onAsk.
                            onAsk(input)
                            // The draft is cleared right after handing it off, and the local copy
                            // is not restored if the ask fails.
                            input = ""
                        }
                    },
                    modifier = Modifier.padding(start = 8.dp).size(48.dp).clip(CircleShape)
                        .background(if (input.isNotBlank() && !busy) ZolaiColors.accent else ZolaiColors.surfaceHigh),
                ) {
                    Icon(
                        Icons.Filled.Send, tr("Send"),
                        tint = if (input.isNotBlank() && !busy) ZolaiColors.onAccent else ZolaiColors.textMuted,
                    )
                }
            }
        }
    }
}
