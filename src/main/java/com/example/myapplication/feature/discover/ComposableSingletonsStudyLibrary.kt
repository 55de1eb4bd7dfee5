/*
 * Holds the fixed labels for the study library's buttons and its Pro-only prompt as composable
 * singletons, each passing its text through tr before display.
 */
package com.example.myapplication.feature.discover

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.example.myapplication.brand.tr

public object ComposableSingletonsStudyLibrary {
  /**
   * The RowScope receiver lets these four labels fill Row-based slots, such as Material 3 button
   * content.
   */
  internal val openSiteLabel: @Composable RowScope.() -> Unit = @Composable {
    Text(text = tr("Open site"))
  }

  internal val studyGuideLabel: @Composable RowScope.() -> Unit = @Composable {
    Text(text = tr("Study guide"))
  }

  internal val seePlansLabel: @Composable RowScope.() -> Unit = @Composable {
    Text(text = tr("See plans"))
  }

  internal val notNowLabel: @Composable RowScope.() -> Unit = @Composable {
    Text(text = tr("Not now"))
  }

  /**
   * These have no receiver, so they fit slots that take a bare composable, like a title and its
   * body text.
   */
  internal val proOnlyTitle: @Composable () -> Unit = @Composable {
    Text(text = tr("Study library is for Pro"))
  }

  internal val upgradeText: @Composable () -> Unit = @Composable {
    Text(text = tr("Upgrade to Pro or Ultra to open these B.Th, M.A and PhD study sites with their explanations and study guides."))
  }
}
