/*
 * Holds one stored composable that draws a fixed Christmas-themed plans screen. ChristmasSky fills
 * the background, and a padded column on top holds a title, a credit card, a sale banner and a
 * call-to-action button. Every value is hard-coded sample text or previewTheme, so it needs no app
 * state. Because the lambda is a val inside an object, every caller shares one instance.
 */
package com.example.myapplication.feature.plus.season

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object ComposableSingletonsChristmasPreview {
  internal val christmasPreview: @Composable () -> Unit = {
    Box(
      modifier = Modifier
        .fillMaxSize(),
    ) {
      // Box stacks its children in the order they are called, so the sky is drawn first and sits
      // behind the Column.
      ChristmasSky(ChristmasPreviewKt.previewTheme, wish = true)
      // The 18.dp side padding applies to every child, so the card, banner and button share the
      // same inset.
      Column(
        modifier = Modifier
          .fillMaxSize()
          .padding(horizontal = 18.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
      ) {
        // fillMaxWidth is what lets TextAlign.Center center the title, because a text that only
        // wraps its content has nothing to center within.
        Text(
          text = "Plans & credits",
          modifier = Modifier.fillMaxWidth().padding(top = 44.dp),
          color = Color.White,
          fontSize = 22.sp,
          fontWeight = FontWeight.SemiBold,
          textAlign = TextAlign.Center,
        )
        // Credit balance card with the coin pile on its right edge.
        Box(
          modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
            .clip(RoundedCornerShape(28.dp))
            .background(Xmas.glass)
            .padding(22.dp),
        ) {
          // The Column and GoldCoins share the card's Box, so the coins overlap the right side
          // instead of taking space away from the text.
          Column {
            Text(
              text = "2,000",
              color = Color.White,
              fontSize = 52.sp,
              fontWeight = FontWeight.Bold,
            )
            // The 0xCC alpha makes this white about 80 percent opaque, dimmer than the balance
            // above it.
            Text(
              text = "credits left",
              color = Color(0xCCFFFFFF),
              fontSize = 22.sp,
            )
          }
          // align comes from the enclosing BoxScope and keeps the coins vertically centered
          // against the right edge of the padded card.
          GoldCoins(Modifier.align(Alignment.CenterEnd))
        }
        // The banner follows the card with no spacer, so any gap between them comes from its own
        // padding.
        ChristmasSaleBanner(ChristmasPreviewKt.previewTheme)
        // Pushes the CTA to the bottom.
        Box(
          modifier = Modifier
            .weight(1f),
        )
        // The modifier order matters. Clipping before background rounds the gold fill into a pill
        // (50 percent corners), and the final 15.dp padding sits inside the gold and sets the
        // button's height.
        Text(
          text = ctaText(ChristmasPreviewKt.previewTheme, "Pro", "$7.50"),
          modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 24.dp)
            .clip(RoundedCornerShape(50))
            .background(Xmas.gold)
            .padding(
              vertical = 15.dp,
            ),
          color = Xmas.goldText,
          fontWeight = FontWeight.SemiBold,
          textAlign = TextAlign.Center,
        )
      }
    }
  }
}
