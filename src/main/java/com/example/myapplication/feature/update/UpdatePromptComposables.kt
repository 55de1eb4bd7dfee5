/*
 * Small Compose pieces for an update prompt: two translated labels that must be placed inside a
 * RowScope, such as a button's content, and the brand logo drawn at 48 dp.
 */
package com.example.myapplication.feature.update

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.example.myapplication.brand.ZolaiLogo
import com.example.myapplication.brand.tr

@Composable
fun RowScope.UpdateNowLabel() {
    // SemiBold weight sets this label apart from the plain Later label.
    Text(text = tr("Update now"), fontWeight = FontWeight.SemiBold)
}

@Composable
fun RowScope.LaterLabel() {
    Text(text = tr("Later"))
}

@Composable
fun UpdateLogo() {
    ZolaiLogo(48.dp)
}
