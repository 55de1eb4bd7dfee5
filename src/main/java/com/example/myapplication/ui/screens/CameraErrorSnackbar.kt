/*
 * Builds a suspend lambda that shows a long snackbar describing why the camera failed to open.
 */
package com.example.myapplication.ui.screens

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState

private fun CameraErrorSnackbar(
    snackbarHostState: SnackbarHostState,
    error: Exception
) = suspend {
    // Uses a fixed fallback text when the exception carries no message.
    snackbarHostState.showSnackbar(
        message = error.message ?: "Unable to open camera.",
        duration = SnackbarDuration.Long
    )
}
