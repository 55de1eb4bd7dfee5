/*
 * Supplies the shared look of the auth screens: a backdrop gradient, three colors and three
 * pill-shaped controls built on it. Every control fills the available width, clips to a circle
 * shape and draws a flat background, either translucent black with OnDusk text or white with
 * DuskAccent text. Clicks go through springClick from the shell feature, and callers own all state
 * (text, visibility, loading) and pass it in on each recomposition.
 */
package com.example.myapplication.feature.auth

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.example.myapplication.feature.shell.springClick

/** Vertical backdrop gradient for the auth screens. */
val Dusk = Brush.verticalGradient(
    0f to Color(0xFF6F95C9),
    0.16f to Color(0xFFB8664F),
    0.42f to Color(0xFF8E2E1C),
    0.74f to Color(0xFF3A120B),
    1f to Color(0xFF120806),
)
/**
 * Main foreground on dark surfaces: pill labels, typed text and the text cursor.
 */
val OnDusk = Color(0xFFFFF7F2)
/**
 * Dimmer foreground, used only for the DuskField placeholder.
 */
val OnDuskMuted = Color(0xB3FFF1E9)
/**
 * Red accent drawn on white, used for WhitePill's label and its progress spinner.
 */
val DuskAccent = Color(0xFFB3261E)

/** Dark translucent pill button for the dusk auth surface. */
@Composable
fun DarkPill(label: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Same 56dp height as WhitePill, so the two pill buttons line up when stacked.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp)
            .springClick(onClick = onClick)
            .clip(CircleShape)
            .background(Color(0x40000000)),  // translucent black
        contentAlignment = Alignment.Center,
    ) {
        Text(label, color = OnDusk, style = MaterialTheme.typography.titleMedium)
    }
}

/** Single-line pill text field for the dusk auth surface; masks input when [secure] and not [revealed]. */
@Composable
fun DuskField(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    keyboardType: KeyboardType = KeyboardType.Text,
    secure: Boolean = false,
    revealed: Boolean = false,
    imeAction: ImeAction = ImeAction.Next,
    modifier: Modifier = Modifier,
) {
    // Masking needs both flags: secure=true with revealed=false shows bullets, revealed=true shows
    // plain text, and secure=false ignores revealed.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        singleLine = true,
        textStyle = MaterialTheme.typography.bodyLarge.copy(color = OnDusk),
        cursorBrush = SolidColor(OnDusk),
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = imeAction),
        visualTransformation = if (secure && !revealed) PasswordVisualTransformation() else VisualTransformation.None,
        modifier = modifier
            .fillMaxWidth()
            .clip(CircleShape)
            .background(Color(0x33000000)) // translucent black
            .padding(horizontal = 22.dp, vertical = 17.dp),
        decorationBox = { inner ->
            Box {
                // BasicTextField has no built-in placeholder, so it is drawn here only while value
                // is empty, beneath the real text.
                if (value.isEmpty()) Text(placeholder, color = OnDuskMuted, style = MaterialTheme.typography.bodyLarge)
                // The decoration box must call inner() to show the editable text and cursor.
                inner()
            }
        },
    )
}

/**
 * White pill button whose content is replaced by a spinner while loading; halved opacity marks the
 * disabled state.
 */
@Composable
fun WhitePill(
    label: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
    loading: Boolean = false,
    modifier: Modifier = Modifier,
    leading: (@Composable () -> Unit)? = null,
) {
    // Opacity depends only on enabled, so a loading pill stays fully opaque, while springClick
    // gets enabled=false whenever either disabled or loading.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp)
            .alpha(if (enabled) 1f else 0.5f)
            .springClick(enabled = enabled && !loading, onClick = onClick)
            .clip(CircleShape)
            .background(Color.White),
        contentAlignment = Alignment.Center,
    ) {
        if (loading) {
            // The spinner replaces both leading content and label, keeping the same pill size.
            CircularProgressIndicator(modifier = Modifier.size(22.dp), strokeWidth = 2.dp, color = DuskAccent)
        } else {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The 12dp spacer is added only with leading content, so a plain label stays
                // centered.
                if (leading != null) {
                    leading()
                    Spacer(Modifier.size(12.dp))
                }
                Text(label, color = DuskAccent, style = MaterialTheme.typography.titleMedium)
            }
        }
    }
}
