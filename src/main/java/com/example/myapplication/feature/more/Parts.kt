/*
 * Building blocks of the More pages (About, Help, Privacy, the legal documents, Teach Zomi): a page
 * with a back header and a scrolling body, a section title, a rounded card, a tappable link row
 * and a paragraph of muted text.
 */
package com.example.myapplication.feature.more

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.tr
import com.example.myapplication.feature.shell.ScreenPage

/** A page: back header with the title, then the scrolling body. */
@Composable
fun Page(title: String, onBack: () -> Unit, content: @Composable ColumnScope.() -> Unit) {
    ScreenPage(tr(title), onBack, body = content)
}

@Composable
fun SectionTitle(text: String) {
    Text(
        text,
        modifier = Modifier.padding(start = 6.dp, top = 22.dp, bottom = 8.dp),
        color = ZolaiColors.textMuted,
        style = MaterialTheme.typography.titleSmall,
    )
}

/** Rows or text grouped in one rounded surface. */
@Composable
fun Card(content: @Composable ColumnScope.() -> Unit) {
    Column(
        Modifier
            .fillMaxWidth()
            .background(ZolaiColors.surface, RoundedCornerShape(24.dp))
            .padding(vertical = 6.dp),
        content = content,
    )
}

/** A tappable row: optional icon, title, optional subtitle under it, and a chevron. */
@Composable
fun LinkRow(icon: ImageVector?, title: String, subtitle: String? = null, onClick: () -> Unit) {
    Row(
        Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (icon != null) {
            Box(
                Modifier.size(42.dp).background(ZolaiColors.surfaceHigh, RoundedCornerShape(13.dp)),
                contentAlignment = Alignment.Center,
            ) { Icon(icon, null, tint = ZolaiColors.text, modifier = Modifier.size(21.dp)) }
        }
        Column(Modifier.weight(1f).padding(start = if (icon != null) 14.dp else 4.dp)) {
            Text(title, color = ZolaiColors.text, style = MaterialTheme.typography.bodyLarge)
            if (subtitle != null) {
                Text(subtitle, color = ZolaiColors.textMuted, style = MaterialTheme.typography.bodySmall)
            }
        }
        Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null, tint = ZolaiColors.textMuted)
    }
}

@Composable
fun Paragraph(text: String) {
    Text(
        text,
        modifier = Modifier.padding(horizontal = 4.dp, vertical = 6.dp),
        color = ZolaiColors.textMuted,
        style = MaterialTheme.typography.bodyMedium,
    )
}
