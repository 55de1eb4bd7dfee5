/*
 * Draws the app's About page in Jetpack Compose: a header row whose menu button calls
 * onOpenDrawer, above a scrolling list of bordered cards. The cards show an identity block and a
 * purpose statement. Each card's content runs inside AboutCard's padded Column, so children stack
 * vertically. Colours come from MaterialTheme.colorScheme, so the page follows the active light or
 * dark theme. The smaller helpers keep headings, rows and dividers consistent across cards.
 */
package com.example.myapplication.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun AboutScreen(
    onOpenDrawer: () -> Unit,
    modifier: Modifier = Modifier
)
 {
    val colors = MaterialTheme.colorScheme
    // Dark gradient when the theme background is dark, light gradient otherwise
    val background = Brush.verticalGradient(
        if (colors.background.red < 0.5f) {
            listOf(Color(0xFF080808), Color(0xFF1B1B1B))
        } else {
            listOf(Color(0xFFFAFAFA), Color(0xFFEAEAEA))
        }
    )
    // background is applied before statusBarsPadding, so the gradient fills the area behind the
    // status bar while the content starts below it.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(background)
            .statusBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The button only forwards the tap to the caller's onOpenDrawer; the drawer's state is
            // held outside this screen.
            IconButton(onClick = onOpenDrawer) {
                Icon(Icons.Default.Menu, contentDescription = "Open menu", tint = colors.onBackground)
            }
            Column {
                Text("About", color = colors.onBackground, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                Text("ZOLAI GPT", color = colors.onSurfaceVariant, fontSize = 12.sp)
            }
        }
        // weight(1f) gives the list all the height left under the header, so the list scrolls on
        // its own while the header stays fixed.
        LazyColumn(
            modifier = Modifier.weight(1f),
            contentPadding = PaddingValues(16.dp, 8.dp, 16.dp, 28.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            item {
                AboutCard {
                    // A 64dp rounded tile in the primary colour, with a single letter centred by
                    // the Box.
                    Surface(modifier = Modifier.size(64.dp), shape = RoundedCornerShape(20.dp), color = colors.primary) {
                        Box(contentAlignment = Alignment.Center) {
                            Text("Z", color = colors.onPrimary, fontSize = 32.sp, fontWeight = FontWeight.Bold)
                        }
                    }
                    Spacer(Modifier.height(20.dp))
                    Text("ZOLAI GPT", color = colors.onSurface, fontSize = 28.sp, fontWeight = FontWeight.Bold)
                    Text(
                        "A workspace for Tedim language and knowledge",
                        modifier = Modifier.padding(top = 6.dp),
                        color = colors.onSurfaceVariant,
                        fontSize = 14.sp,
                        lineHeight = 21.sp
                    )
                    // Padding is passed as the Surface's modifier, so the 16dp gap sits outside
                    // the chip and separates it from the tagline, while the inner Text padding
                    // sizes the chip itself.
                    Surface(modifier = Modifier.padding(top = 16.dp), shape = RoundedCornerShape(8.dp), color = colors.surfaceVariant) {
                        Text("Version 4.5.3 · Release build", modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp), color = colors.onSurfaceVariant, fontSize = 11.sp)
                    }
                }
            }
            item {
                AboutCard {
                    AboutHeading("Our purpose")
                    Text(
                        "Support Tedim language learning, reference lookup, writing, and everyday questions in one simple workspace.",
                        color = colors.onSurfaceVariant,
                        fontSize = 14.sp,
                        lineHeight = 23.sp
                    )
                }
            }
        }
    }
}

@Composable
internal fun AboutCard(content: @Composable ColumnScope.() -> Unit) {
    val colors = MaterialTheme.colorScheme
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(24.dp),
        color = colors.surface,
        border = BorderStroke(1.dp, colors.outlineVariant)
    ) {
        // The 22dp inset keeps content clear of the 24dp rounded corners and the 1dp outline.
        Column(modifier = Modifier.padding(22.dp), content = content)
    }
}

@Composable
internal fun AboutHeading(text: String) {
    Text(
        text,
        modifier = Modifier.padding(bottom = 12.dp),
        color = MaterialTheme.colorScheme.onSurface,
        fontSize = 17.sp,
        fontWeight = FontWeight.Bold
    )
}

@Composable
fun PillarRow(title: String, description: String) {
    Column(verticalArrangement = Arrangement.spacedBy(5.dp)) {
        Text(title, color = MaterialTheme.colorScheme.onSurface, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
        Text(description, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp, lineHeight = 21.sp)
    }
}

@Composable
internal fun AboutDivider() {
    Spacer(Modifier.height(16.dp))
    Box(Modifier.fillMaxWidth().height(1.dp).background(MaterialTheme.colorScheme.outlineVariant))
    Spacer(Modifier.height(16.dp))
}
