/*
 * Supplies the send and cancel button labels and the title for the Zomi correction dialog, each
 * translated through tr when composed.
 */
package com.example.myapplication.feature.chat

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.example.myapplication.brand.tr

@Suppress("unused")
object ComposableSingletonsZomiCorrection {
    val sendLabel: @Composable RowScope.() -> Unit = { Text(tr("Send")) }
    val cancelLabel: @Composable RowScope.() -> Unit = { Text(tr("Cancel")) }
    val correctionTitle: @Composable () -> Unit = { Text(tr("Fix the Zomi")) }
}
