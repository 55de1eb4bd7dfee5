/*
 * Holds fixed composable pieces for a document-knowledge screen. Each piece is a lambda stored in
 * a val of a singleton object, so it is built once and every caller gets the same instance. The
 * receiver type decides where a piece fits: LazyItemScope pieces go into lazy-list items, RowScope
 * pieces into row-content slots such as button bodies, and plain lambdas into unscoped slots.
 */
package com.example.myapplication.feature.agent

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.tr

internal object ComposableSingletonsKnowledgeScreen {
  /**
   * The auto-mirrored arrow flips in right-to-left layouts, and its description goes through tr so
   * accessibility services can announce it.
   */
  val backIcon : @Composable
      () -> Unit = {
      Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack,
          contentDescription = tr("Back"))
  }

  val introText : @Composable
      LazyItemScope.() -> Unit = {
      Text(text = tr("Add your documents (PDF, Word, Excel, notes, CSV). When it is on, Zolai GPT answers from them and names the document."),
          style =
          MaterialTheme.typography.bodyMedium,
          color = ZolaiColors.textMuted)
  }

  val loadingIndicator : @Composable
      LazyItemScope.() -> Unit = {
      CircularProgressIndicator(modifier = Modifier.padding(8.dp).size(24.dp))
  }

  val emptyText : @Composable
      LazyItemScope.() -> Unit = {
      Text(text = tr("No documents yet."), color = ZolaiColors.textMuted)
  }

  val removeLabel : @Composable
      RowScope.() -> Unit = {
      Text(text = tr("Remove"))
  }

  /**
   * A Spacer with only navigationBarsPadding is as tall as the navigation bar inset, so the last
   * list item can scroll clear of the system bar.
   */
  val bottomSpacer : @Composable
      LazyItemScope.() -> Unit = {
      Spacer(Modifier.navigationBarsPadding())
  }
}
