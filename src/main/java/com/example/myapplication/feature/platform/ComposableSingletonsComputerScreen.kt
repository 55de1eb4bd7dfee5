/*
 * Holds one shared composable that draws the icon from BundleCompat.getArrowBack(), labelled for
 * accessibility with tr("Back").
 */
package com.example.myapplication.feature.platform

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.core.os.BundleCompat
import com.example.myapplication.brand.tr

internal object `ComposableSingletons$ComputerScreenKt` {

  internal val `lambda$-846790131`: @Composable () -> Unit =
      {
    Icon(BundleCompat.getArrowBack(), tr("Back"))
  }
}
