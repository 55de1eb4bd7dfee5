/*
 * Draws one turn of the interpreter conversation as a bubble in a lazy list. The turn at idx picks
 * a side: "a" turns sit at the end edge and every other value at the start edge. aState and bState
 * hold the two language strings, and each bubble shows its heard text, its translated text and its
 * target language. The shared speakingState links all bubbles: whichever item's idx equals its
 * value shows a stop icon. Tapping speak passes idx to viewModel.speakTurn. Tapping copy puts the
 * translated text on the clipboard.
 */
package com.example.myapplication.feature.studio

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.myapplication.brand.ZolaiColors

/**
 * One chat bubble of the interpreter conversation list, aligned to the side
 * of the speaker that produced the turn.
 */
@Composable
internal fun LazyItemScope.TurnItemContent(
    items: List<InterpTurn>,
    idx: Int,
    aState: MutableState<String>,
    bState: MutableState<String>,
    viewModel: StudioViewModel,
    clipboard: ClipboardManager,
    speakingState: State<Int?>,
) {
    // idx must be a valid index into items, or this read throws.
    val t = items[idx]
    // Any from value other than exactly "a", including a different case, falls to side B.
    val aSide = t.from == "a"
    val side = if (aSide) SideA else SideB
    // Language heard first, then the language it was translated into.
    val (above, other) = if (aSide) aState.value to bState.value else bState.value to aState.value
    // A turns are pushed to the end edge and B turns to the start edge.
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = if (aSide) Arrangement.End else Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The bubble takes 86% of the row. RoundedCornerShape's third and fourth corners are
        // bottom-end and bottom-start, so the 6.dp corner lands on the edge the bubble is aligned
        // to. The border reuses the clip's shape so its outline follows the clipped corners. The
        // end padding is small because the icon buttons already carry their own touch area.
        Column(
            Modifier
                .fillMaxWidth(0.86f)
                .clip(RoundedCornerShape(20.dp, 20.dp, if (aSide) 6.dp else 20.dp, if (aSide) 20.dp else 6.dp))
                .background(ZolaiColors.surface)
                .border(
                    1.dp,
                    side.first.copy(alpha = 0.25f),
                    RoundedCornerShape(20.dp, 20.dp, if (aSide) 6.dp else 20.dp, if (aSide) 20.dp else 6.dp),
                )
                .padding(start = 14.dp, top = 10.dp, end = 6.dp, bottom = 4.dp),
        ) {
            Text(
                "${flag(above)} ${t.heard}",
                modifier = Modifier.padding(end = 8.dp),
                style = MaterialTheme.typography.bodySmall,
                color = ZolaiColors.textMuted,
            )
            Text(
                text = t.text,
                modifier = Modifier.padding(top = 4.dp, end = 8.dp),
                style = MaterialTheme.typography.bodyLarge.copy(fontSize = 17.sp),
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) lets the language label take the remaining width, which keeps both
                // buttons at the end of the row.
                Text(
                    "${flag(other)} $other",
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.labelSmall,
                    color = side.first,
                )
                IconButton(
                    onClick = { viewModel.speakTurn(idx) },
                    modifier = Modifier.size(36.dp),
                ) {
                    // A null value means no turn is speaking, so every bubble shows the speaker
                    // icon. If the value is 2, only the item with idx 2 shows Stop, tinted in its
                    // side colour.
                    val speaking = speakingState.value == idx
                    Icon(
                        if (speaking) Icons.Filled.Stop else Icons.AutoMirrored.Filled.VolumeUp,
                        contentDescription = null,
                        tint = if (speaking) side.first else ZolaiColors.textMuted,
                    )
                }
                IconButton(
                    onClick = { clipboard.setText(AnnotatedString(t.text)) },
                    modifier = Modifier.size(36.dp),
                ) {
                    Icon(
                        Icons.Filled.ContentCopy,
                        contentDescription = null,
                        tint = ZolaiColors.textMuted,
                    )
                }
            }
        }
    }
}
