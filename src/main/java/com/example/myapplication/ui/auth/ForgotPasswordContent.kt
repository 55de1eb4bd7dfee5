/*
 * Renders a stateless forgot-password form from an AuthUiState: a back link, a heading, optional
 * success and error banners, an email field and a submit button. The caller owns all state: typed
 * text goes out through onEmailChange, and the caller must set email, isLoading, successMessage
 * and error for the screen to change. The keyboard's Done key and the submit button share one
 * local lambda, so both hide the keyboard before calling onResetClick.
 */
package com.example.myapplication.ui.auth

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.myapplication.auth.AuthUiState
import com.example.myapplication.ui.components.GlassTextField
import com.example.myapplication.ui.components.ZolaiPrimaryButton
import com.example.myapplication.ui.theme.LocalIsDarkTheme
import com.example.myapplication.ui.theme.PureWhite
import com.example.myapplication.ui.theme.TextMutedGray

@Composable
fun ForgotPasswordContent(
    state: AuthUiState,
    onEmailChange: (String) -> Unit,
    onResetClick: () -> Unit,
    onBackToLoginClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The controller can be null, which is why onDone hides the keyboard through a safe call and
    // still submits when there is nothing to hide.
    val keyboardController = LocalSoftwareKeyboardController.current
    val isDarkMode = LocalIsDarkTheme.current
    // Shared by the heading and the email label so both follow the theme: pure white in dark mode,
    // otherwise a fixed dark colour.
    val titleColor = if (isDarkMode) PureWhite else Color(0xFF111827)
    
    // Hides the keyboard and submits the reset request
    val onDone: () -> Unit = {
        keyboardController?.hide()
        onResetClick()
    }

    // The 16dp spacing is added between every child, and explicit Spacers add to it. For example,
    // the 4dp Spacer after the subtitle gives a gap of 16 + 4 + 16 = 36dp before the next visible
    // item.
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier.fillMaxWidth()
    ) {
        // Back to login link
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // clickable comes before padding in the chain, so the 4dp padding is inside the touch
            // target and tapping near the arrow or text still navigates back.
            Row(
                modifier = Modifier
                    .clickable { onBackToLoginClick() }
                    .padding(horizontal = 4.dp, vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon carries its own accessibility label because the Text beside it is a
                // separate node.
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = "Back",
                    tint = TextMutedGray
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    "Back to login",
                    color = TextMutedGray,
                    fontSize = 14.sp
                )
            }
        }

        // Heading
        Text(
            text = "Reset password",
            color = titleColor,
            fontSize = 26.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        Text(
            text = "Enter your email address and we'll send you instructions to reset your password.",
            color = TextMutedGray,
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )

        // This is the extra 4dp in the 36dp gap worked out above.
        Spacer(modifier = Modifier.height(4.dp))

        // Success Message
        state.successMessage?.let { message ->
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(1.dp, Color(0xFF34D399), RoundedCornerShape(12.dp))
                    .padding(12.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // This banner exists only while successMessage is non-null. It is checked
                // separately from error, so both banners can show together, with success above
                // error.
                Text(
                    text = message,
                    color = Color(0xFF059669),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }

        // Error
        state.error?.let {
            // Drawn only when error is non-null. It disappears as soon as the caller clears error
            // in the state.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(1.dp, Color(0xFFFCA5A5), RoundedCornerShape(12.dp))
                    .padding(12.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = it,
                    color = Color(0xFFDC2626),
                    fontSize = 13.sp
                )
            }
        }

        // Email Input
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start, modifier = Modifier.fillMaxWidth()) {
            // The label is a separate Text above the field and uses titleColor, so it stays
            // readable in both themes.
            Text(
                text = "Email",
                color = titleColor,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium
            )
            Spacer(modifier = Modifier.height(4.dp))
            // The field shows state.email and reports each edit through onEmailChange. Without the
            // caller writing the value back into state, typing would not appear. ImeAction.Done
            // shows a Done key that runs the same onDone as the button.
            GlassTextField(
                state.email, 
                onEmailChange, 
                "email@example.com",
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        if (!state.isLoading) onDone()
                    }
                )
            )
        }

        Spacer(modifier = Modifier.height(4.dp))

        // Submit Button
        ZolaiPrimaryButton(
            text = if (state.isLoading) "Sending link..." else "Send reset link",
            onClick = onDone,
            enabled = !state.isLoading
        )
        
        // Together with the column's 16dp gap, this leaves 24dp below the button.
        Spacer(modifier = Modifier.height(8.dp))
    }
}
