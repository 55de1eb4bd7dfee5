/*
 * Supplies fixed composable lambdas for the characters screen: a photo slot and a circular glow.
 * The photo slot reads Avatars.photo when it composes and shows either the avatar or an add icon.
 */
package com.example.myapplication.feature.avatar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.tr

/**
 * In the glow, clipping comes before the background, so the radial gradient paints only inside the
 * circle at 60% of the available size.
 */
internal object ComposableSingletonsCharactersScreen {
  // Shows the live avatar once a photo exists, otherwise an "add" icon.
  internal val photoSlot: @Composable () -> Unit = {
    val photo = Avatars.photo
    if (photo != null) {
      // Animation and interaction are turned off, and the avatar fills 80% of the slot.
      LiveAvatar(
        mood = AvatarMood.IDLE,
        modifier = Modifier.fillMaxSize(0.8f),
        animated = false
      )
    } else {
      // The fallback is a 36 dp Add icon with a muted tint and a translated content description
      // for accessibility.
      val ZolaiQr = Icons.Filled.Add
      Icon(
        imageVector = ZolaiQr,
        contentDescription = tr("Use my photo"),
        modifier = Modifier.size(36.dp),
        tint = ZolaiColors.textMuted
      )
    }
  }

  // Circular radial-gradient glow.
  internal val glow: @Composable () -> Unit = {
    Box(
      modifier = Modifier.fillMaxSize(0.6f)
        .clip(CircleShape)
        .background(
          brush = Brush.radialGradient(listOf(Color(0xFFBFE6FF), Color(0xFF6FC7F5)))
        )
    )
  }
}
