/*
 * Keeps the icon and text lambdas used by BibleScreen as object-level values, so the same
 * instances are reused across compositions. Most are Material Rounded icons tinted from the
 * theme's onSurface colour, so they follow the active colour scheme. They differ only in image,
 * size and alpha, and lower alpha gives a fainter icon. bibleScreenLambda shows BibleScreen with
 * an empty back handler.
 */
package com.example.myapplication.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Cached composable lambdas for BibleScreenKt.
 */
internal object ComposableSingletonsBibleScreenKt {
    /**
     * Uses onSurface at full opacity, so the back arrow stands out more than the dimmed icons
     * below.
     */
    val `bibleBackIconLambda`: @Composable () -> Unit = {
                Icon(
              imageVector = Icons.`Rounded`.ArrowBack,
              contentDescription = "Back",
              tint = MaterialTheme.colorScheme.onSurface
            )
  }

    /**
     * onBack is an empty lambda, so a back action in this instance does nothing.
     */
    val `bibleScreenLambda`: @Composable () -> Unit = {
                com.example.myapplication.ui.screens.BibleScreen(
              onBack = {
                }
            )
  }

    /**
     * Draws the same icon as closeIconLambda; the only difference, a trailing comma, has no
     * effect.
     */
    val `closeIconAltLambda`: @Composable () -> Unit = {
                Icon(
              imageVector = Icons.`Rounded`.Close,
              contentDescription = "Close",
              tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.65f),
            )
  }

    val `closeIconLambda`: @Composable () -> Unit = {
                Icon(
              imageVector = Icons.`Rounded`.Close,
              contentDescription = "Close",
              tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.65f)
            )
  }

    /**
     * Same dimmed close icon, but fixed at 16 dp instead of the Icon default of 24 dp.
     */
    val `closeIconSizedLambda`: @Composable () -> Unit = {
                Icon(
              imageVector = Icons.`Rounded`.Close,
              contentDescription = "Close",
              modifier = Modifier.size(16.dp),
              tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.65f)
            )
  }

    /**
     * At 18 dp and alpha 0.5, this is the smallest icon here after the 16 dp close icon and the
     * faintest of all.
     */
    val `deleteIconLambda`: @Composable () -> Unit = {
                Icon(
              imageVector = Icons.`Rounded`.Delete,
              contentDescription = "Delete",
              modifier = Modifier.size(18.dp),
              tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f)
            )
  }

    /**
     * RowScope receiver matches the content slot of Material buttons, which lay out their content
     * in a Row.
     */
    val `khaakInButtonLambda`: @Composable RowScope.() -> Unit = {
                Text(
              text = "Khaak in",
              color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
            )
  }

    /**
     * Sets no colour or style, so the text takes LocalTextStyle and the content colour from
     * wherever it is placed.
     */
    val `noteHintLambda`: @Composable () -> Unit = {
                Text(
              text = "Na ngaihsutna / thungetna note..."
            )
  }

    /**
     * Alpha 0.7 makes this the most visible of the dimmed icons.
     */
    val `searchIconLambda`: @Composable () -> Unit = {
                Icon(
              imageVector = Icons.`Rounded`.Search,
              contentDescription = "Search",
              tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f)
            )
  }

}
