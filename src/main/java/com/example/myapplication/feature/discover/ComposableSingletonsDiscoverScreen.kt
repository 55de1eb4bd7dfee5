/*
 * Keeps reusable composable lambdas for the Discover screen as fields of one object, so each
 * lambda is built once and the same instance is passed wherever a slot needs it.
 */
package com.example.myapplication.feature.discover

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.tr

public object ComposableSingletonsDiscoverScreen {
  internal val shareIcon: @Composable () -> Unit = @Composable {
    Icon(
      imageVector = Icons.Default.Share,
      contentDescription = tr("Share")
    )
  }

  /**
   * The LazyItemScope receiver means it can only be called as an item inside a lazy list. It spans
   * the full row width with 8 dp above and below, in small muted type.
   */
  internal val summariesDisclaimer: @Composable LazyItemScope.() -> Unit = @Composable {
    Text(text = tr("AI summaries of public reporting. Check the sources."),
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        color = ZolaiColors.textMuted,
        style = MaterialTheme.typography.bodySmall)
  }
}
