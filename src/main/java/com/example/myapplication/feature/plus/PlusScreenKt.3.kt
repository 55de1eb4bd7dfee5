/*
 * Provides the building blocks of a selection screen: labelled stat rows, section headings,
 * tappable rounded cards, and the handler that submits a referral code. SelectCard takes its look
 * from LocalSeason; when a season is provided, xmasCard supplies the fill and outline, otherwise
 * it builds a translucent gradient. onJoinClick reads the join flag and the input through the
 * small state helpers, passes the code to PlusViewModel.joinReferral, and writes the callback's
 * error or a success text into the message state.
 */
package com.example.myapplication.feature.plus

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.example.myapplication.brand.tr
import com.example.myapplication.data.net.ApiReferral
import com.example.myapplication.feature.plus.season.LocalSeason
import com.example.myapplication.feature.plus.season.xmasCard
import com.example.myapplication.feature.shell.springClick

internal fun referralInput(state: MutableState<String>) = state.value
internal fun setReferralMessage(state: MutableState<String>, value: String) { state.value = value }
internal fun isJoining(state: State<Boolean>) = state.value

@Composable
private fun StatLine(label: String, value: String, highlight: Boolean = false) {
    // The label's weight(1f) takes all leftover width, so the value sits at the right edge and
    // long labels wrap instead of squeezing it.
    Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.Top) {
        Text(label, Modifier.weight(1f), color = P.muted, style = MaterialTheme.typography.bodyMedium)
        Text(value, style = MaterialTheme.typography.titleSmall,
            color = if (highlight) Color(0xFFFF6B6B) else P.text, textAlign = TextAlign.End)
    }
}

@Composable
private fun Section(title: String) {
    Text(title, style = MaterialTheme.typography.titleLarge, color = P.text,
        modifier = Modifier.padding(top = 26.dp, bottom = 10.dp))
}

@Composable
private fun SelectCard(
    selected: Boolean,
    onClick: () -> Unit,
    gradient: Boolean = false,
    content: @Composable () -> Unit,
) {
    val shape = RoundedCornerShape(24.dp)
    // Holiday re-skin: the season's card brushes replace the glass look but keep the
    // selected/idle geometry.
    val xss = LocalSeason.current
    val cardMod = if (xss != null) {
        val (xb, xout) = xmasCard(selected)
        // Clip comes before background so the brush follows the 24 dp corners, bottom padding
        // outside the clip spaces the cards apart, and the 18 dp inner padding comes after
        // springClick so taps on the padding also count.
        Modifier.fillMaxWidth()
            .padding(bottom = 12.dp)
            .clip(shape)
            .background(xb)
            .border(if (selected) 2.dp else 1.dp, xout, shape)
            .springClick(onClick = onClick)
            .padding(18.dp)
    } else {
        // The top of the fill has alpha 0x2E (about 18%) when selected and 0x17 (about 9%) when
        // idle, and both fade to 0x08 (about 3%) at the bottom.
        val bg = Brush.verticalGradient(
            listOf(
                Color(if (selected) 0x2EFFFFFF else 0x17FFFFFF),
                Color(0x08FFFFFF),
            )
        )
        val outline = when {
            // gradient only affects the selected outline; an idle card always gets the 1 dp line
            // border.
            selected -> Modifier.border(2.dp, if (gradient) P.gold else P.rainbow, shape)
            else -> Modifier.border(1.dp, P.line, shape)
        }
        Modifier.fillMaxWidth()
            .padding(bottom = 12.dp)
            .clip(shape)
            .background(bg)
            .then(outline)
            .springClick(onClick = onClick)
            .padding(18.dp)
    }
    Box(cardMod, contentAlignment = Alignment.TopStart) { content() }
}

/** Joins with the entered code once it has at least seven characters and no join is running. */
private fun onJoinClick(
    model: PlusViewModel, joining: State<Boolean>, input: MutableState<String>,
    reward: ApiReferral, message: MutableState<String>,
) {
    // Taps while a join is running are ignored, so one code is not sent twice.
    if (isJoining(joining)) return
    val codeText = referralInput(input)
    // A six-character code such as ABC123 returns here and leaves the message unchanged.
    if (codeText.length < 7) return
    // A null error means success, and the message then shows the reward percent passed through tr,
    // so a percent of 10 gives "Done! 10% off is now in the prices."
    model.joinReferral(referralInput(input)) { error ->
        setReferralMessage(message, error ?: tr("Done! ${reward.percent}% off is now in the prices."))
    }
}
