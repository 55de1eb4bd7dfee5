/*
 * Email sign-in and sign-up forms of the auth sheet. Both show the state's fields, error and
 * success message, submit through onSubmitEmail, and offer Google and Apple buttons and a switch
 * to the other form.
 */
package com.example.myapplication.ui.auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.material3.OutlinedTextField
import androidx.compose.foundation.shape.RoundedCornerShape
import com.example.myapplication.auth.AuthUiState
import com.example.myapplication.ui.components.GlassTextField
import com.example.myapplication.ui.components.ZolaiPrimaryButton

@Composable
private fun PasswordField(value: String, onValueChange: (String) -> Unit, hint: String, visible: Boolean, onToggle: () -> Unit) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        placeholder = { Text(hint) },
        shape = RoundedCornerShape(16.dp),
        singleLine = true,
        visualTransformation = if (visible) VisualTransformation.None else PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
        trailingIcon = { TextButton(onClick = onToggle) { Text(if (visible) "Hide" else "Show") } }
    )
}

@Composable
private fun AuthMessages(state: AuthUiState) {
    state.error?.let { Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall) }
    state.successMessage?.let { Text(it, color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.bodySmall) }
}

@Composable
private fun SocialButtons(onContinueGoogle: () -> Unit, onContinueApple: () -> Unit) {
    OutlinedButton(onClick = onContinueGoogle, modifier = Modifier.fillMaxWidth()) { Text("Continue with Google") }
    OutlinedButton(onClick = onContinueApple, modifier = Modifier.fillMaxWidth()) { Text("Continue with Apple") }
}

@Composable
fun LoginContent(
    state: AuthUiState,
    onChangeEmail: (String) -> Unit,
    onChangePassword: (String) -> Unit,
    onTogglePasswordVisibility: () -> Unit,
    onSubmitEmail: () -> Unit,
    onContinueGoogle: () -> Unit,
    onContinueApple: () -> Unit,
    onForgotPassword: () -> Unit,
    onSwitchToSignUp: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text("Welcome back", style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold)
        GlassTextField(state.email, onChangeEmail, "email@example.com", keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email))
        PasswordField(state.password, onChangePassword, "Password", state.isPasswordVisible, onTogglePasswordVisibility)
        TextButton(onClick = onForgotPassword) { Text("Forgot password?") }
        AuthMessages(state)
        ZolaiPrimaryButton(text = if (state.isLoading) "Signing in..." else "Sign in", onClick = onSubmitEmail, enabled = !state.isLoading)
        SocialButtons(onContinueGoogle, onContinueApple)
        TextButton(onClick = onSwitchToSignUp, modifier = Modifier.fillMaxWidth()) { Text("No account? Sign up") }
    }
}

@Composable
fun SignUpContent(
    state: AuthUiState,
    onChangeName: (String) -> Unit,
    onChangeEmail: (String) -> Unit,
    onChangePassword: (String) -> Unit,
    onChangeConfirmPassword: (String) -> Unit,
    onTogglePasswordVisibility: () -> Unit,
    onSubmitEmail: () -> Unit,
    onContinueGoogle: () -> Unit,
    onContinueApple: () -> Unit,
    onSwitchToLogin: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text("Create account", style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold)
        GlassTextField(state.displayName, onChangeName, "Name")
        GlassTextField(state.email, onChangeEmail, "email@example.com", keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email))
        PasswordField(state.password, onChangePassword, "Password", state.isPasswordVisible, onTogglePasswordVisibility)
        PasswordField(state.confirmPassword, onChangeConfirmPassword, "Confirm password", state.isPasswordVisible, onTogglePasswordVisibility)
        AuthMessages(state)
        ZolaiPrimaryButton(text = if (state.isLoading) "Creating account..." else "Sign up", onClick = onSubmitEmail, enabled = !state.isLoading)
        SocialButtons(onContinueGoogle, onContinueApple)
        TextButton(onClick = onSwitchToLogin, modifier = Modifier.fillMaxWidth()) { Text("Have an account? Sign in") }
    }
}
