/*
 * Shared composable slots that hold no state, used by the screens in this package: a search label,
 * RowScope button labels, and labels for a share form. Each is built once and then reused, so
 * passing one as a slot never allocates a new lambda.
 */
package com.example.myapplication.feature.platform

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.example.myapplication.brand.tr

internal object ComposableSingletonsPlatformScreens {

  internal val `lambda$-450675863`: @Composable () -> Unit =
      {
    Text(tr("Search Gems"))
  }

  /**
   * The escaped character and a space are joined in front of tr's result, so tr only ever receives
   * "Like".
   */
  internal val `lambda$-1265537601`: @Composable RowScope.() -> Unit =
      {
    Text("\u2665 " + tr("Like"))
  }

  internal val `lambda$-1204062976`: @Composable RowScope.() -> Unit =
      {
    Text(tr("Remove"))
  }

  internal val `lambda$-1856446875`: @Composable RowScope.() -> Unit =
      {
    Text(tr("Report"))
  }

  internal val `lambda$1523516980`: @Composable RowScope.() -> Unit =
      {
    Text(tr("Share"))
  }

  internal val `lambda$-874470858`: @Composable RowScope.() -> Unit =
      {
    Text(tr("Cancel"))
  }

  internal val `lambda$-1858923333`: @Composable () -> Unit =
      {
    Text(tr("Share to Gem Store"))
  }

  internal val `lambda$1381935436`: @Composable () -> Unit =
      {
    Text(tr("Your name"))
  }

  internal val `lambda$-975050010`: @Composable () -> Unit =
      {
    Text(tr("Transaction number"))
  }
}
