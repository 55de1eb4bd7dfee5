/*
 * Draws a square project tile whose background and icon share one color. The background uses 14%
 * opacity with corner radius at 32% of the size, and the centered icon is 48% of the size. With
 * the default 52dp, the corners come to about 16.6dp and the icon to about 25dp.
 */
package com.example.myapplication.feature.projects

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.rounded.Folder
import androidx.compose.material.icons.rounded.Work
import androidx.compose.material.icons.rounded.School
import androidx.compose.material.icons.rounded.Code
import androidx.compose.material.icons.rounded.MenuBook
import androidx.compose.material.icons.rounded.Church
import androidx.compose.material.icons.rounded.Favorite
import androidx.compose.material.icons.rounded.Home
import androidx.compose.material.icons.rounded.Flight
import androidx.compose.material.icons.rounded.Restaurant
import androidx.compose.material.icons.rounded.FitnessCenter
import androidx.compose.material.icons.rounded.Palette
import androidx.compose.material.icons.rounded.MusicNote
import androidx.compose.material.icons.rounded.ShoppingCart
import androidx.compose.material.icons.rounded.Lightbulb
import androidx.compose.material.icons.rounded.Science
import androidx.compose.material.icons.rounded.Pets
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material.icons.rounded.AttachMoney
import androidx.compose.material.icons.rounded.Language
import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.vector.ImageVector

/** Tile for a project: tinted rounded background with the project's icon. */
@Composable
fun ProjectTile(icon: String, color: Long, size: Dp = 52.dp) {
    // color is read as a packed ARGB Long. Its alpha applies to the icon tint, while the
    // background replaces it with 0.14.
    val tint = Color(color)
    Box(
        modifier = Modifier
            .size(size)
            .background(tint.copy(alpha = 0.14f), RoundedCornerShape(size * 0.32f)),
        contentAlignment = Alignment.Center,
    ) {
        // contentDescription is null, so accessibility services skip the icon.
        Icon(
            imageVector = ProjectIcons.icon(icon),
            contentDescription = null,
            modifier = Modifier.size(size * 0.48f),
            tint = tint,
        )
    }
}

/** The icons and colours a project can take, the ready-made presets, and the lookup by name. */
object ProjectIcons {
    const val DEFAULT_COLOR = 0xFFA8C7FAL

    val icons: List<Pair<String, ImageVector>> = listOf(
        "folder" to Icons.Rounded.Folder,
        "work" to Icons.Rounded.Work,
        "school" to Icons.Rounded.School,
        "code" to Icons.Rounded.Code,
        "book" to Icons.Rounded.MenuBook,
        "church" to Icons.Rounded.Church,
        "favorite" to Icons.Rounded.Favorite,
        "home" to Icons.Rounded.Home,
        "flight" to Icons.Rounded.Flight,
        "restaurant" to Icons.Rounded.Restaurant,
        "fitness" to Icons.Rounded.FitnessCenter,
        "palette" to Icons.Rounded.Palette,
        "music" to Icons.Rounded.MusicNote,
        "shopping" to Icons.Rounded.ShoppingCart,
        "lightbulb" to Icons.Rounded.Lightbulb,
        "science" to Icons.Rounded.Science,
        "pets" to Icons.Rounded.Pets,
        "star" to Icons.Rounded.Star,
        "money" to Icons.Rounded.AttachMoney,
        "language" to Icons.Rounded.Language,
    )

    val colors: List<Long> = listOf(
        0xFFA8C7FAL, 0xFF81C995L, 0xFFFDD663L, 0xFFF28B82L, 0xFFC58AF9L, 0xFF78D9ECL, 0xFFFCAD70L, 0xFFFF8BCBL,
    )

    /** Name, icon and colour of the quick-start projects. */
    val presets: List<Triple<String, String, Long>> = listOf(
        Triple("Work", "work", 0xFFA8C7FAL),
        Triple("Study", "school", 0xFF81C995L),
        Triple("Bible study", "church", 0xFFFDD663L),
        Triple("Coding", "code", 0xFFC58AF9L),
        Triple("Travel", "flight", 0xFF78D9ECL),
    )

    /** The icon of [name]; an unknown name gets the folder. */
    fun icon(name: String): ImageVector = icons.firstOrNull { it.first == name }?.second ?: Icons.Rounded.Folder
}
