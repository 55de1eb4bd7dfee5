/*
 * Holds reusable composable content for the More screen's lazy grid: a centred hint line and a
 * two-line heading. Both are top-level lambda values with a LazyGridItemScope receiver, so they
 * can be handed straight to a grid item and the same instance is reused on every recomposition.
 * Visible text goes through tr and takes its styles from MaterialTheme, with secondary text in
 * ZolaiColors.textMuted.
 */
package com.example.myapplication.feature.more

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.tr

/**
 * The LazyGridItemScope receiver limits this to grid item content; fillMaxWidth spans the cell, so
 * the centred text sits in the middle of the item.
 */
internal val TapHintLabel: @Composable LazyGridItemScope.() -> Unit = {
            Text(
                tr("Tap and hold an item to pin it to the tab bar"),
                style = MaterialTheme.typography.bodySmall,
                color = ZolaiColors.textMuted,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
            )
        }

/**
 * The title sits above the muted subtitle, with 4 dp of start padding and none at the end.
 */
internal val MoreHeader: @Composable LazyGridItemScope.() -> Unit = {
            Column(modifier = Modifier.padding(start = 4.dp, end = 0.dp, top = 8.dp, bottom = 4.dp)) {
                Text(tr("More"), style = MaterialTheme.typography.headlineMedium)
                Text(
                    tr("Every tool in Zolai GPT"),
                    color = ZolaiColors.textMuted,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
