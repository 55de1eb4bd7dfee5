/*
 * Draws a model picker inside a ZolaiMenu, offering every ModelMode twice: once as a segmented bar
 * and once as a list of rows with icon, name, plan capsule and subtitle. Both the bar and the rows
 * route a tap through isSelected, calling onPick for available modes and onLocked for unavailable
 * ones, so locked modes stay visible and tappable rather than hidden. The default isSelected
 * returns true for every mode, so nothing is locked unless the caller supplies a predicate. iconOf
 * supplies each row's leading icon.
 */
package com.example.myapplication.feature.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AutoAwesome
import androidx.compose.material.icons.outlined.Bolt
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.Psychology
import androidx.compose.material.icons.outlined.Star
import androidx.compose.material.icons.outlined.WorkspacePremium
import androidx.compose.material3.HorizontalDivider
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
import com.example.myapplication.data.ModelMode
import com.example.myapplication.feature.shell.ZolaiMenu
import com.example.myapplication.ui.glass.GlassSegmentedBar

/**
 * Model picker menu. Every mode always shows; modes that aren't available
 * show faded with a lock badge, and picking them calls [onLocked].
 */
@Composable
fun ModelMenu(
    expanded: Boolean,
    current: ModelMode,
    onPick: (ModelMode) -> Unit,
    onDismiss: () -> Unit,
    isSelected: (ModelMode) -> Boolean = { true },
    onLocked: (ModelMode) -> Unit = {},
) {
    // The menu's visibility is controlled entirely by expanded, and closing it is left to
    // onDismiss; picking a mode does not itself dismiss anything here.
    ZolaiMenu(expanded, onDismiss) {
        Column(
            Modifier.widthIn(min = 280.dp).padding(vertical = 4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                tr("Models"),
                style = MaterialTheme.typography.titleSmall,
                color = ZolaiColors.textMuted,
                modifier = Modifier.padding(start = 20.dp, top = 6.dp, bottom = 4.dp),
            )
            // Segmented control over all modes; locked segments are flagged.
            GlassSegmentedBar(
                items = ModelMode.entries.map { it.label },
                selected = ModelMode.entries.indexOf(current).coerceAtLeast(0),
                onSelect = { idx -> ModelMode.entries[idx].let { m -> if (isSelected(m)) onPick(m) else onLocked(m) } },
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
                canSelect = { isSelected(ModelMode.entries[it]) },
            )
            // Rows follow the declaration order of ModelMode.entries, the same order the segmented
            // bar uses, so bar indices and rows line up.
            for (m in ModelMode.entries) {
                // Evaluated once per row per composition and captured by the click lambda, so a
                // tap acts on the availability seen when the row was last composed.
                val enabled = isSelected(m)
                // Locked rows keep their click handler instead of being disabled, which is what
                // lets onLocked fire.
                Row(
                    Modifier
                        .clickable { if (enabled) onPick(m) else onLocked(m) }
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // No content description, because the mode name text right beside it already
                    // labels the row.
                    Icon(
                        iconOf(m), contentDescription = null,
                        Modifier.size(24.dp),
                        tint = if (enabled) ZolaiColors.text else ZolaiColors.textMuted,
                    )
                    // Mode name with plan capsule, then the subtitle below.
                    Column(
                        Modifier.weight(1f).padding(start = 14.dp),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(
                                m.label,
                                style = MaterialTheme.typography.titleMedium,
                                color = if (enabled) ZolaiColors.text else ZolaiColors.textMuted,
                            )
                            // Plan capsule next to the mode name.
                            if (m.plan != "FREE") {
                                // Any plan value other than FREE gets a capsule, and every value
                                // other than PLUS is shown as "Pro plan". For example, PLUS gives
                                // "Fast plan", while an unrecognised plan string also falls
                                // through to "Pro plan".
                                val plan = if (m.plan == "PLUS") "Fast plan" else "Pro plan"
                                Text(
                                    plan,
                                    style = MaterialTheme.typography.labelSmall,
                                    color = ZolaiColors.onAccent,
                                    modifier = Modifier.padding(start = 8.dp)
                                        .background(ZolaiColors.accent, CircleShape)
                                        .padding(horizontal = 8.dp, vertical = 2.dp),
                                )
                            }
                        }
                        // The subtitle goes through tr while the mode label above does not, so
                        // only the subtitle is translated here.
                        Text(
                            tr(m.subtitle),
                            style = MaterialTheme.typography.bodyMedium,
                            color = ZolaiColors.textMuted,
                        )
                    }
                    // Lock badge on locked rows, check mark on the current mode.
                    Box(Modifier.size(28.dp), contentAlignment = Alignment.Center) {
                        // The lock check runs first, so a current mode that is also locked shows
                        // the lock and no check mark. A row that is neither locked nor current
                        // leaves the 28 dp box empty, which keeps the text column the same width
                        // on every row.
                        if (!enabled) {
                            Icon(
                                Icons.Outlined.Lock,
                                contentDescription = tr("Locked"),
                                Modifier.size(20.dp),
                                tint = ZolaiColors.textMuted,
                            )
                        } else if (m == current) {
                            Icon(
                                Icons.Outlined.Check,
                                contentDescription = tr("Selected"),
                                tint = ZolaiColors.text,
                            )
                        }
                    }
                }
                // A divider is drawn only after the AUTO row, splitting it from the modes that
                // follow. Where it lands therefore depends on AUTO's position in the enum.
                if (m == ModelMode.AUTO) {
                    HorizontalDivider(
                        Modifier.padding(horizontal = 16.dp),
                        color = ZolaiColors.outline,
                    )
                }
            }
        }
    }
}

/**
 * The when has no else branch, so adding a ModelMode constant fails compilation until it is given
 * an icon here.
 */
private fun iconOf(mode: ModelMode): ImageVector = when (mode) {
    ModelMode.AUTO -> Icons.Outlined.AutoAwesome
    ModelMode.FAST -> Icons.Outlined.Bolt
    ModelMode.THINKING -> Icons.Outlined.Psychology
    ModelMode.PRO -> Icons.Outlined.Star
    ModelMode.GPT -> Icons.Outlined.WorkspacePremium
}
