/*
 * Immutable title and subtitle text pair, compared by value as a data class.
 */
package com.example.myapplication.ui.screens

data class OnboardingStep(
    val title: String,
    val subtitle: String
)
