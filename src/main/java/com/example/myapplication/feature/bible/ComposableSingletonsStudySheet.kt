/*
 * Supplies a RowScope content lambda that shows the Ask more in chat text after passing it through
 * tr.
 */
package com.example.myapplication.feature.bible

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.example.myapplication.brand.tr

internal object ComposableSingletonsStudySheet {
    val askMoreInChatLabel: @Composable RowScope.() -> Unit = {
        Text(tr("Ask more in chat"))
    }
}
