/*
 * Keeps a signed-in flag, an email and a display name in memory as StateFlows that the UI can
 * observe. signIn and signUp check their inputs locally, update the three flows on success, and
 * report the outcome through the onResult callback before returning. signOut resets all three
 * flows.
 */
package com.example.myapplication.ui.viewmodels

import androidx.lifecycle.ViewModel
import com.example.myapplication.auth.isGmailAddress
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ZolaiAuthViewModel : ViewModel() {

    private val _isAuthenticated = MutableStateFlow(false)
    val isAuthenticated: StateFlow<Boolean> = _isAuthenticated.asStateFlow()

    private val _userEmail = MutableStateFlow("user@app.example")
    val userEmail: StateFlow<String> = _userEmail.asStateFlow()

    private val _userDisplayName = MutableStateFlow("ZOLAI User")
    val userDisplayName: StateFlow<String> = _userDisplayName.asStateFlow()

    fun checkAuthSession(): Boolean {
        return _isAuthenticated.value
    }

    fun signIn(email: String, password: String, onResult: (Boolean, String?) -> Unit) {
        if (email.isNotBlank() && password.length >= 6) {
            _userEmail.value = email.lowercase().trim()
            _userDisplayName.value = email.trim().substringBefore('@')
            _isAuthenticated.value = true
            onResult(true, null)
        } else {
            onResult(false, "Invalid email address or password.")
        }
    }

    fun signUp(name: String, email: String, password: String, onResult: (Boolean, String?) -> Unit) {
        val trimmedEmail = email.trim().lowercase()
        // The address check runs first, so an email that fails it gets the Gmail message even when
        // the name or password is also invalid.
        if (!isGmailAddress(trimmedEmail)) {
            onResult(false, "Please use a Gmail address (@gmail.com) to sign up.")
            return
        }
        if (name.isNotBlank() && password.length >= 6) {
            _userDisplayName.value = name.trim()
            _userEmail.value = trimmedEmail
            _isAuthenticated.value = true
            onResult(true, null)
        } else {
            onResult(false, "Please complete all fields with a valid email and 6+ character password.")
        }
    }

    fun signOut() {
        _isAuthenticated.value = false
        // After sign-out the email is empty and the name is "Guest", which are not the values the
        // flows start with.
        _userEmail.value = ""
        _userDisplayName.value = "Guest"
    }
}
