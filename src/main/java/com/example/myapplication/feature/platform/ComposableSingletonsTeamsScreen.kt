/*
 * Shared composable slots that hold no state, used for icon buttons, dialog buttons and a dialog
 * title, each created once and reused across recompositions. Every icon passes its tr text as the
 * second Icon argument, the accessibility description. The two RowScope Cancel slots draw
 * identical text but are kept as separate values.
 */
package com.example.myapplication.feature.platform

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.DeleteOutline
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.tr

internal object `ComposableSingletons$TeamsScreenKt` {

  internal val `lambda$1572444991`: @Composable () -> Unit =
      {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, tr("Back"))
  }

  internal val `lambda$-1716484696`: @Composable () -> Unit =
      {
    Icon(Icons.Filled.Refresh, tr("Refresh"))
  }

  /**
   * Sized to 20 dp and drawn with Icon's default tint.
   */
  internal val `lambda$-925280337`: @Composable () -> Unit =
      {
    Icon(Icons.Filled.DeleteOutline, tr("Delete"), Modifier.size(20.dp))
  }

  /**
   * Uses the same 20 dp size as the delete icon, but passes ZolaiColors.textMuted as the fourth
   * argument, the tint.
   */
  internal val `lambda$1690951769`: @Composable () -> Unit =
      {
    Icon(Icons.Filled.Close, tr("Remove"), Modifier.size(20.dp), ZolaiColors.textMuted)
  }

  internal val `lambda$86913300`: @Composable RowScope.() -> Unit =
      {
    Text(tr("Cancel"))
  }

  internal val `lambda$-550300687`: @Composable RowScope.() -> Unit =
      {
    Text(tr("Give"))
  }

  internal val `lambda$-205472525`: @Composable RowScope.() -> Unit =
      {
    Text(tr("Cancel"))
  }

  internal val `lambda$-1861578760`: @Composable () -> Unit =
      {
    Text(tr("Share credits"))
  }
}
