/*
 * Draws a read-only security and privacy page in Jetpack Compose. The page has a header row with a
 * back button, then a scrolling stack of three bordered panels covering two-factor status, the
 * current device and signed-in devices. SecurityPrivacyScreen reads the user's settings only to
 * set a language flag. It asks currentAndroidDeviceName once for the device label. Each panel's
 * content goes through SecurityPanel, so all panels share one shape, border and spacing.
 */
package com.example.myapplication.ui.screens.settings

import android.os.Build
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.PhoneAndroid
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.myapplication.data.localization.ZomiSettingsLocalization
import com.example.myapplication.data.models.UserSettings

/**
 * The screen reads currentSettings only for defaultAiLanguage, and onBackClick is wired to the
 * header's back button.
 */
@Composable
fun SecurityPrivacyScreen(
    currentSettings: UserSettings,
    @Suppress("UNUSED_PARAMETER") onSaveSettings: (UserSettings) -> Unit,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = MaterialTheme.colorScheme
    // The flag is true when defaultAiLanguage equals TEDIM or Zomi in any letter case, so "tedim"
    // and "ZOMI" both count; every other value leaves it false.
    val isZomi = currentSettings.defaultAiLanguage.equals("TEDIM", ignoreCase = true) ||
        currentSettings.defaultAiLanguage.equals("Zomi", ignoreCase = true)
    val title = ZomiSettingsLocalization.get("security_settings", isZomi)
    // remember keeps the label across recompositions, so the Build fields are read and formatted
    // once each time the screen enters composition.
    val deviceName = remember { currentAndroidDeviceName() }

    // The outer column fills the screen below the status bar; the header takes its natural height
    // and the body below it takes whatever is left.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colors.background)
            .statusBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = onBackClick) {
                Icon(
                    imageVector = Icons.Filled.ArrowBack,
                    contentDescription = "Back",
                    tint = colors.onBackground
                )
            }
            // With weight(1f), the title column takes all width left after the 48 dp-class back
            // button, so long text wraps instead of pushing past the edge.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = title,
                    color = colors.onBackground,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = "Account security and device information",
                    fontSize = 12.sp,
                    color = colors.onSurfaceVariant
                )
            }
        }

        // weight(1f) comes before verticalScroll, so the body is bounded to the space under the
        // header and scrolls within it; padding comes after the scroll modifier, so the 16 dp
        // inset scrolls with the content rather than framing the viewport.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Each panel body is a ColumnScope lambda, so its children stack with SecurityPanel's
            // 12 dp gaps.
            SecurityPanel {
                Text("Two-factor authentication", color = colors.onSurface, fontSize = 17.sp, fontWeight = FontWeight.Bold)
                // The status chip is a plain Surface with no click handler, so it shows state but
                // cannot be tapped.
                Surface(shape = RoundedCornerShape(8.dp), color = colors.surfaceVariant) {
                    Text("Setup unavailable", modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp), color = colors.onSurfaceVariant, fontSize = 11.sp)
                }
                Text(
                    "This screen is not connected to two-factor enrollment or account verification. A saved preference does not enable two-factor authentication.",
                    color = colors.onSurfaceVariant,
                    fontSize = 13.sp,
                    lineHeight = 21.sp
                )
            }
            SecurityPanel {
                Text("This device", color = colors.onSurface, fontSize = 17.sp, fontWeight = FontWeight.Bold)
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
                    // A fixed 44 dp circle with the 22 dp icon centred gives the device a round
                    // badge beside its text.
                    Surface(modifier = Modifier.size(44.dp), shape = CircleShape, color = colors.surfaceVariant) {
                        Box(contentAlignment = Alignment.Center) {
                            Icon(Icons.Filled.PhoneAndroid, contentDescription = null, modifier = Modifier.size(22.dp), tint = colors.onSurfaceVariant)
                        }
                    }
                    // weight(1f) lets the name and version take the remaining row width after the
                    // badge and the 12 dp gap.
                    Column(modifier = Modifier.weight(1f)) {
                        Text(deviceName, color = colors.onSurface, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
                        Text("Android ${Build.VERSION.RELEASE}", color = colors.onSurfaceVariant, fontSize = 12.sp)
                    }
                }
                Text("Device information comes from Android. It does not confirm an active account session.", color = colors.onSurfaceVariant, fontSize = 12.sp, lineHeight = 19.sp)
            }
            SecurityPanel {
                Text("Signed-in devices", color = colors.onSurface, fontSize = 17.sp, fontWeight = FontWeight.Bold)
                Text(
                    "An account session list and remote sign-out controls are not connected to this screen yet.",
                    color = colors.onSurfaceVariant,
                    fontSize = 13.sp,
                    lineHeight = 21.sp
                )
            }
        }
    }
}

/**
 * SecurityPanel gives every panel the same frame: full width, 22 dp corners, a 1 dp outlineVariant
 * border, and contentColor onSurface as the default for text inside.
 */
@Composable
private fun SecurityPanel(content: @Composable ColumnScope.() -> Unit) {
    val colors = MaterialTheme.colorScheme
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(22.dp),
        color = colors.surface,
        contentColor = colors.onSurface,
        border = BorderStroke(1.dp, colors.outlineVariant)
    ) {
        // content is passed straight to this Column, so every panel child gets 18 dp of inner
        // padding and 12 dp between items.
        Column(modifier = Modifier.padding(18.dp), verticalArrangement = Arrangement.spacedBy(12.dp), content = content)
    }
}

// Manufacturer and model, without repeating the manufacturer when the model already starts with it.
private fun currentAndroidDeviceName(): String {
    // A missing or blank manufacturer becomes "Android", so the label never starts with an empty
    // word.
    val manufacturer = Build.MANUFACTURER.orEmpty().trim().ifBlank { "Android" }
    // The model gets no fallback, and the final trim covers a blank model: with manufacturer
    // "Acme" and a blank model, the result is "Acme".
    val model = Build.MODEL.orEmpty().trim()
    return when {
        // The check ignores case, so manufacturer "acme" with model "Acme X1" returns "Acme X1"
        // unchanged, while model "X1" gives "acme X1".
        model.startsWith(manufacturer, ignoreCase = true) -> model
        else -> "$manufacturer $model".trim()
    }
}
