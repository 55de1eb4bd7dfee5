/*
 * Keeps fixed composable slots as shared lambdas, so every caller reuses the same instance instead
 * of building a new one on each recomposition. None of them capture outside state; each only draws
 * an icon, some text, a Muted message or a spinner. The plain () slots fit any content parameter.
 * The LazyItemScope and RowScope receivers mean a slot can only be invoked inside a lazy list item
 * or a row.
 */
package com.example.myapplication.feature.platform

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import com.example.myapplication.brand.tr

internal object ComposableSingletonsPlan2Screens {

  internal val `lambda$-1893780941`: @Composable () -> Unit =
      {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, tr("Back"))
  }

  /**
   * A lazy list item showing the message through Muted, padded 16 dp on every side.
   */
  internal val `lambda$-2001036767`: @Composable LazyItemScope.() -> Unit =
      {
    Muted(tr("No messages yet. Say hello to your team."), Modifier.padding(16.dp))
  }

  /**
   * The padding is applied before size, so the item measures 8 + 20 + 8 = 36 dp square around a 20
   * dp spinner with a 2 dp stroke.
   */
  internal val `lambda$2094311256`: @Composable LazyItemScope.() -> Unit =
      {
    CircularProgressIndicator(modifier = Modifier.padding(8.dp).size(20.dp), strokeWidth = 2.dp)
  }

  internal val `lambda$423791062`: @Composable RowScope.() -> Unit =
      {
    Text(tr("Connect"))
  }

  internal val `lambda$-1712092140`: @Composable RowScope.() -> Unit =
      {
    Text(tr("Cancel"))
  }

  internal val `lambda$854635823`: @Composable () -> Unit =
      {
    Text(tr("Add a server"))
  }

  internal val `lambda$-1346784834`: @Composable () -> Unit =
      {
    Text(tr("Name"))
  }

  /**
   * The only label here that is not passed through tr, so it always shows exactly as written.
   */
  internal val `lambda$-1478423385`: @Composable () -> Unit =
      {
    Text("URL (https)")
  }

  internal val `lambda$-884934714`: @Composable () -> Unit =
      {
    Text(tr("Key (optional)"))
  }
}
