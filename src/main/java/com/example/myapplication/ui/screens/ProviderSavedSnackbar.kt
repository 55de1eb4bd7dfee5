/*
 * Builds a suspend lambda that, when invoked, shows a snackbar confirming a saved provider
 * preference and naming the provider chat uses.
 */
package com.example.myapplication.ui.screens

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState

private fun ProviderSavedSnackbar(
    snackbarHostState: SnackbarHostState
) = suspend {
    // Indefinite duration keeps it on screen until dismissed, so this call suspends until then.
    snackbarHostState.showSnackbar(
        message = "Provider preference saved. Chat currently uses ZOLAI Cloud.",
        duration = SnackbarDuration.Indefinite
    )
}
