/*
 * Supplies the fixed composable pieces of a scheduled-task screen and its editor. These are field
 * labels and a placeholder for the name, the instruction and an optional alert condition, button
 * labels for save, cancel, edit and delete, an ideas header, intro text, a spinner, a back arrow
 * and a bottom spacer. Each lambda is created once, when the object is first used, and shared by
 * every caller. RowScope pieces fit button bodies, LazyItemScope pieces fit list items and plain
 * lambdas fit text-field label and placeholder slots.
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

internal object ComposableSingletonsTasksScreen {
  val loadingIndicator : @Composable
      LazyItemScope.() -> Unit = {
      CircularProgressIndicator(modifier = Modifier.padding(16.dp).size(28.dp))
  }

  /**
   * This example is a literal and does not go through tr. The dollar sign is escaped so the string
   * holds a literal $ instead of starting a string template.
   */
  val alertConditionPlaceholder : @Composable ()
      -> Unit = {
      Text(text = "Bitcoin < \$60,000")
  }

  val instructionLabel : @Composable ()
      -> Unit = {
      Text(text = tr("What should Zolai GPT do?"))
  }

  val saveLabel : @Composable
      RowScope.() -> Unit = {
      Text(text = tr("Save"))
  }

  val backIcon : @Composable ()
      -> Unit = {
      Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack,
          contentDescription = tr("Back"))
  }

  /**
   * The top padding and labelLarge style set this header off from the list items above it.
   */
  val ideasHeader : @Composable
      LazyItemScope.() -> Unit = {
      Text(text = tr("Ideas"), color = ZolaiColors.textMuted,
          style = MaterialTheme.typography.labelLarge,
          modifier = Modifier.padding(top = 8.dp))
  }

  val cancelLabel : @Composable
      RowScope.() -> Unit = {
      Text(text = tr("Cancel"))
  }

  val nameLabel : @Composable ()
      -> Unit = {
      Text(text = tr("Name"))
  }

  /**
   * The label marks the condition as optional, so a task can be saved without one.
   */
  val alertConditionLabel : @Composable ()
      -> Unit = {
      Text(text = tr("Alert only when (optional)"))
  }

  val bottomSpacer : @Composable
      LazyItemScope.() -> Unit = {
      Spacer(Modifier.navigationBarsPadding())
  }

  val introText : @Composable
      LazyItemScope.() -> Unit = {
      Text(text = tr("Zolai GPT does these for you at the time you choose: news, prices, a verse, reminders. The result comes as a notification."),
          style =
          MaterialTheme.typography.bodyMedium,
          color = ZolaiColors.textMuted)
  }

  val editLabel : @Composable
      RowScope.() -> Unit = {
      Text(text = tr("Edit"))
  }

  /**
   * The error colour sets this destructive action apart from the Edit label beside it.
   */
  val deleteLabel : @Composable
      RowScope.() -> Unit = {
      Text(text = tr("Delete"), color = MaterialTheme.colorScheme.error)
  }
}
