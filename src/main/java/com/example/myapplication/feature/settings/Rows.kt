/*
 * Gives the settings screen its row building blocks: Group wraps rows in one rounded surface card,
 * GroupTitle labels a section, and RowItem draws a single icon and title row. RowItem decides
 * whether it is tappable and what sits at its end from which optional arguments are non-null.
 * ToggleItem builds on RowItem and routes both the row tap and the switch through the same
 * onChange callback.
 */
package com.example.myapplication.feature.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.example.myapplication.brand.ZolaiColors

// --- Building blocks ------------------------------------------------------

@Composable
fun Group(content: @Composable ColumnScope.() -> Unit) {
    // Rows stack vertically inside one card, and the vertical padding sits inside the rounded
    // background so the first and last rows keep a gap from the card edge.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(ZolaiColors.surface, RoundedCornerShape(24.dp))
            .padding(vertical = 6.dp),
        content = content,
    )
}

@Composable
fun GroupTitle(text: String) {
    // The larger top padding sets the space before a section label, and the smaller bottom padding
    // keeps it close to whatever follows.
    Text(
        text = text,
        modifier = Modifier.padding(start = 6.dp, top = 22.dp, bottom = 8.dp),
        color = ZolaiColors.textMuted,
        style = MaterialTheme.typography.titleSmall,
    )
}

@Composable
fun RowItem(
    icon: ImageVector,
    title: String,
    subtitle: String? = null,
    onClick: (() -> Unit)? = null,
    tint: Color = ZolaiColors.text,
    trailing: (@Composable () -> Unit)? = null,
) {
    val base = Modifier
    // The clickable modifier is added only when onClick is non-null, so display-only rows get no
    // press handling.
    Row(
        modifier = base
            .fillMaxWidth()
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(horizontal = 14.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .size(42.dp)
                .background(ZolaiColors.surfaceHigh, RoundedCornerShape(13.dp)),
            contentAlignment = Alignment.Center,
        ) {
            Icon(icon, null, tint = tint, modifier = Modifier.size(21.dp))
        }
        // weight(1f) gives the title all the width left over, which pushes the subtitle and
        // trailing content to the row's end.
        Text(
            text = title,
            modifier = Modifier.weight(1f).padding(start = 14.dp),
            color = tint,
            style = MaterialTheme.typography.bodyLarge,
        )
        if (subtitle != null) {
            // The subtitle is capped at 150dp and one line, and longer values are ellipsized so
            // they cannot squeeze the title out.
            Text(
                text = subtitle,
                modifier = Modifier.widthIn(max = 150.dp).padding(start = 8.dp),
                color = ZolaiColors.textMuted,
                style = MaterialTheme.typography.bodyMedium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        when {
            // Trailing content takes precedence over the chevron, and a row with neither a
            // trailing slot nor onClick shows nothing at its end.
            trailing != null -> Box(modifier = Modifier.padding(start = 8.dp)) { trailing() }
            onClick != null -> Icon(
                Icons.Filled.KeyboardArrowRight, null,
                tint = ZolaiColors.textMuted,
                modifier = Modifier.padding(start = 4.dp),
            )
        }
    }
}

/** Row with a trailing switch; tapping anywhere on the row flips the value as well. */
@Composable
fun ToggleItem(
    icon: ImageVector,
    title: String,
    checked: Boolean,
    onChange: (Boolean) -> Unit,
) {
    // Because trailing is supplied, no chevron appears. The row tap sends the inverse of checked,
    // and the Switch passes its own new value, so both paths report the same flipped state.
    RowItem(
        icon = icon,
        title = title,
        onClick = { onChange(!checked) },
        trailing = {
            Switch(
                checked,
                onChange,
                colors = SwitchDefaults.colors(
                    checkedThumbColor = ZolaiColors.onAccent,
                    checkedTrackColor = ZolaiColors.accent,
                    uncheckedThumbColor = ZolaiColors.textMuted,
                    uncheckedTrackColor = ZolaiColors.surfaceHigh,
                    uncheckedBorderColor = ZolaiColors.outline,
                ),
            )
        },
    )
}
