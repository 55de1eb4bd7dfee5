/*
 * Holds the avatar settings composable content and its confirm, retake, cancel and preview-title
 * labels as fixed lambda values. Each label passes its English text through tr before showing it,
 * and only the confirm label is semibold.
 */
package com.example.myapplication.feature.avatar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.example.myapplication.brand.tr

/**
 * Object properties are initialized once, so each lambda here is one shared instance across every
 * use.
 */
internal object ComposableSingletonsAvatarSettings {
  // Bottom sheet content: a scrollable, centered column holding the settings body.
  internal val sheetContent: @Composable ColumnScope.() -> Unit = {
    Column(
      modifier = Modifier.fillMaxWidth()
        .navigationBarsPadding()
        .padding(horizontal = 20.dp)
        .padding(bottom = 24.dp)
        .verticalScroll(rememberScrollState()),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      // The nested Column supplies the scrolling; its padding comes before verticalScroll in the
      // chain, so it stays fixed outside the scrolled area.
      AvatarSettingsBody()
    }
  }

  /**
   * The RowScope receiver fits row-scoped content slots such as a Material3 button's.
   */
  internal val confirmLabel: @Composable RowScope.() -> Unit = {
    Text(tr("Confirm"), fontWeight = FontWeight.SemiBold)
  }

  internal val retakeLabel: @Composable RowScope.() -> Unit = {
    Text(tr("Retake"))
  }

  /**
   * Filling the width lets centered alignment act across the whole slot.
   */
  internal val previewTitle: @Composable () -> Unit = {
    Text(
      tr("Preview"),
      modifier = Modifier.fillMaxWidth(),
      textAlign = TextAlign.Center
    )
  }

  internal val cancelLabel: @Composable RowScope.() -> Unit = {
    Text(tr("Cancel"))
  }
}
