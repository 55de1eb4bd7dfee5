/*
 * Plain value holding a paywall feature's text and locked flag.
 */
package com.pellevan.app.ui.onboarding

data class PaywallFeature(
    val title: String,
    val description: String,
    val isLocked: Boolean
)
