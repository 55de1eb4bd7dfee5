/*
 * Supplies the fixed composable pieces of a plugin screen: a back arrow, a search icon and
 * placeholder, a chat hint, a spinner, a server-update warning and a bottom spacer. They are built
 * once, when the object is first used, and shared by every caller. Lazy-list pieces take
 * LazyItemScope as receiver, while the icons and placeholder are plain lambdas for unscoped slots
 * such as a text field's leading icon.
 */
package com.example.myapplication.feature.agent

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.tr

internal object ComposableSingletonsPluginsScreen {
  val backIcon : @Composable
      () -> Unit = {
      Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack,
          contentDescription = tr("Back"))
  }

  /**
   * A null content description marks the icon as decorative, so accessibility services skip it.
   */
  val searchIcon : @Composable ()
      -> Unit = {
      Icon(imageVector = Icons.Filled.Search, contentDescription = null)
  }

  /**
   * The top padding separates the hint from the content above it in the list.
   */
  val chatHintText : @Composable
      LazyItemScope.() -> Unit = {
      Text(text = tr("Just ask in chat — e.g. \"weather in Tedim\", \"BTC price\", \"find a hotel in Bangkok on Agoda\", \"send this on WhatsApp\"."),
          style =
          MaterialTheme.typography.bodySmall,
          color = ZolaiColors.textMuted,
          modifier = Modifier.padding(top = 18.dp))
  }

  val loadingIndicator : @Composable
      LazyItemScope.() -> Unit = {
      CircularProgressIndicator(modifier = Modifier.padding(16.dp).size(28.dp))
  }

  val searchPlaceholder : @Composable
      () -> Unit = {
      Text(text = tr("Search plugins"))
  }

  /**
   * The warning sign is joined outside tr, so only the sentence goes through tr. The theme's error
   * colour sets the line apart from the muted hints.
   */
  val serverUpdateWarning : @Composable
      LazyItemScope.() -> Unit = {
      Text(text = "⚠️ " + tr("Plugins need the latest server update."),
          color = MaterialTheme.colorScheme.error,
          modifier = Modifier.padding(top = 12.dp))
  }

  /**
   * The height comes from the navigation bar inset. The 1.dp width keeps the spacer from having
   * zero width.
   */
  val bottomSpacer : @Composable
      LazyItemScope.() -> Unit = {
      Spacer(Modifier.navigationBarsPadding().width(1.dp))
  }
}
