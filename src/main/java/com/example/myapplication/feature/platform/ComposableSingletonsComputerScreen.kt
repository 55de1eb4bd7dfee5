/*
 * Holds one shared composable that draws the back arrow icon, labelled for
 * accessibility with tr("Back").
 */
package com.example.myapplication.feature.platform

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import com.example.myapplication.brand.tr

internal object ComposableSingletonsComputerScreen {

  internal val `lambda$-846790131`: @Composable () -> Unit =
      {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, tr("Back"))
  }
}
