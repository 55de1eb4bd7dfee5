/*
 * Shows an animated "working" label for a chat reply and, once reasoning text arrives, a toggle
 * that reveals its tail. Whether `thoughts` is blank picks the phrase list and decides if the
 * toggle exists. A coroutine loop advances the phrase index, and an infinite transition drives a
 * highlight that sweeps across the label. The expanded flag is saveable, while the phrase index is
 * plain remembered state tied to blankness.
 */
package com.example.myapplication.feature.chat

import com.example.myapplication.brand.tr
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.tr

/** Simple, friendly progress indicator: a "Thinking…" shimmer label with
 *  rotating phrases, plus an optional collapsed "Details" toggle showing raw
 *  reasoning tokens if any arrive. */
@Composable
fun ProgressCard(thoughts: String) {
    // Saved with rememberSaveable so an opened details panel stays open across activity
    // recreation.
    var expanded by rememberSaveable { mutableStateOf(false) }
    // Whitespace-only text counts as empty, so the short phrase list is used and no toggle is
    // shown.
    val empty = thoughts.isBlank()
    val phrases =
        if (empty) listOf("Thinking…", "Reading your message…", "Writing the answer…")
        else listOf("Thinking deeper…", "Checking the details…", "Almost there…")
    // Keyed on `empty` so the index restarts at 0 whenever the phrase list is swapped.
    var index by remember(empty) { mutableIntStateOf(0) }
    // Restarting on `empty` cancels the old loop; with three phrases the index runs 0, 1, 2, 0 at
    // 2600 ms steps, a 7.8 s cycle.
    LaunchedEffect(empty) {
        while (true) {
            kotlinx.coroutines.delay(2600)
            index = (index + 1) % phrases.size
        }
    }

    val t = rememberInfiniteTransition(label = "sweep")
    // Runs linearly from -1 to 2 over 1700 ms, then jumps back to -1 and repeats.
    val sweep by t.animateFloat(
        initialValue = -1f,
        targetValue = 2f,
        animationSpec = infiniteRepeatable(tween(1700, easing = LinearEasing)),
        label = "x",
    )

    Column(
        modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Fades over 600 ms only when the phrase string changes; the modulo keeps the lookup in
        // range.
        Crossfade(
            targetState = phrases[index % phrases.size],
            animationSpec = tween(600),
            label = "phrase",
        ) { phrase ->
            val dim = ZolaiColors.textMuted
            // The gradient spans 600 px ending at sweep*600, with the bright stop at its midpoint,
            // sweep*600-300. At sweep -1 the highlight sits at -900, at 0.5 it sits at 0, and at 2
            // it sits at 900, so it passes across the text start and back off.
            val brush = Brush.linearGradient(
                0f to dim.copy(alpha = 0.35f),
                0.45f to dim.copy(alpha = 0.35f),
                0.50f to ZolaiColors.text,
                0.55f to dim.copy(alpha = 0.35f),
                1f to dim.copy(alpha = 0.35f),
                start = androidx.compose.ui.geometry.Offset(sweep * 600f - 600f, 0f),
                end = androidx.compose.ui.geometry.Offset(sweep * 600f, 0f),
            )
            Text(text = tr(phrase), style = MaterialTheme.typography.bodyLarge.copy(brush = brush))
        }

        if (!empty) {
            // The whole row is the tap target, and clipping gives the click ripple rounded
            // corners.
            Row(
                modifier = Modifier
                    .padding(top = 6.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .clickable { expanded = !expanded },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(tr("Details"), color = ZolaiColors.textMuted, style = MaterialTheme.typography.titleSmall)
                Icon(
                    imageVector = if (expanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = ZolaiColors.textMuted,
                )
            }
            AnimatedVisibility(visible = expanded) {
                // Trimmed first, then cut to the last 1200 characters, so a 5000-character trace
                // shows only characters 3800 to 4999, the most recent reasoning.
                Text(
                    text = thoughts.trim().takeLast(1200),
                    modifier = Modifier.padding(top = 8.dp),
                    color = ZolaiColors.textMuted,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}
