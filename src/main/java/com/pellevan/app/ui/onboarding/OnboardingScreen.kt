/*
 * Draws the first onboarding page: a brand row, a two-tone headline, body copy, page dots with the
 * first one active, a Next button, a Skip text button and a home indicator bar. All of it sits in
 * one centred column inside GlowBackground. The screen keeps no state of its own. Navigation is
 * left to the caller through onNext and onSkip. Both default to empty lambdas, so the preview can
 * call the screen with no arguments.
 */
package com.pellevan.app.ui.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// ─── Screen composable ────────────────────────────────────────────────────────

@Composable
fun OnboardingScreen(
    modifier: Modifier = Modifier,
    onNext:  () -> Unit = {},
    onSkip:  () -> Unit = {},
) {
    // The caller's modifier is applied only to this outer wrapper. Every inner layout starts from
    // a fresh Modifier, so the caller's size or padding is never applied twice.
    GlowBackground(
        modifier         = modifier,
        glowDiameterDp   = 800f,
        verticalBiasFrac = 0.35f,
    ) {
        // ─── Stacked layout (brand + copy · dots · actions + indicator) ─────
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding()
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // With SpaceBetween and exactly two children, this spacer is pinned to the top and the
            // content column to the bottom. The whole block therefore sits at the bottom edge,
            // just above the navigation bar inset.
            Spacer(modifier = Modifier.height(20.dp))
            // Fills the width but has no height modifier, so it wraps its content. Its 12dp bottom
            // padding adds to the navigation bar padding of the parent.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Brand Marker (Wave Icon + Pellevan text)
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {
                    // The tint replaces the vector's own colours. The content description makes
                    // screen readers announce the logo rather than skip it.
                    Icon(
                        imageVector = Waves,
                        contentDescription = "Pellevan Brand Wave Logo",
                        tint = pureWhite,
                        modifier = Modifier.size(28.dp)
                    )
                    // Gap between icon and wordmark.
                    Spacer(modifier = Modifier.width(10.dp))
                    Text(
                        text = "Pellevan",
                        color = pureWhite,
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Medium,
                        letterSpacing = 1.sp
                    )
                }

                Spacer(modifier = Modifier.height(28.dp))

                // Large Title with Highlighted Word
                val titleText = buildAnnotatedString {
                    // The "\n" forces the line break after the comma, so the headline always wraps
                    // at the same place whatever the screen width.
                    append("Own Your Money, \nShape ")
                    // The span's colour overrides the pureWhite given to Text, but only for "Your
                    // Life.". SemiBold is lighter than the Bold base weight, so the highlighted
                    // words render both greyer and thinner.
                    withStyle(style = SpanStyle(color = textLightGray, fontWeight = FontWeight.SemiBold)) {
                        append("Your Life.")
                    }
                }
                // A 36sp line height over a 28sp font leaves 8sp of leading between the two
                // headline lines.
                Text(
                    text       = titleText,
                    color      = pureWhite,
                    fontSize   = 28.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign  = TextAlign.Center,
                    lineHeight = 36.sp,
                    modifier = Modifier.fillMaxWidth()
                )

                // The body text below uses fillMaxWidth(0.92f). On a 360dp screen, minus 40dp of
                // horizontal padding, it wraps within about 294dp.
                Spacer(modifier = Modifier.height(14.dp))

                // Body Copy
                Text(
                    text       = "From saving smart to spending wise, your financial goals begin to rise.",
                    color      = textLightGray,
                    fontSize   = 14.sp,
                    textAlign  = TextAlign.Center,
                    lineHeight = 20.sp,
                    modifier   = Modifier.fillMaxWidth(0.92f)
                )

                // The dots that follow are fixed at a count of three with index 0 active. Nothing
                // in this screen changes them.
                Spacer(modifier = Modifier.height(28.dp))

                // Pagination Dots (Index 0 active)
                PaginationDots(count = 3, activeIndex = 0)

                // onNext goes straight to GlassButton, so a tap runs the caller's callback with no
                // handling in between.
                Spacer(modifier = Modifier.height(32.dp))

                // Next Button
                GlassButton(
                        text             = "Next",
                        onClick          = onNext,
                        height           = 56.dp
                    )

                // The Skip label sets no colour, so it takes the content colour that Material3's
                // TextButton provides. Every other text here sets its colour explicitly.
                Spacer(modifier = Modifier.height(8.dp))

                // Skip Button
                TextButton(
                    onClick = onSkip,
                    content = {
                        Text(
                            text       = "Skip",
                            fontSize   = 14.sp,
                            fontWeight = FontWeight.Medium,
                            textAlign  = TextAlign.Center
                        )
                    }
                )

                // The indicator sits inside the padded column, so it is drawn above the system
                // navigation inset rather than under it.
                Spacer(modifier = Modifier.height(8.dp))

                // Home indicator bar
                HomeIndicatorBar()
            }
        }
    }
}

// ─── Preview ──────────────────────────────────────────────────────────────────

@Preview(showBackground = true)
@Composable
fun OnboardingScreenPreview() {
    // Renders with no-op callbacks, so taps in the preview do nothing.
    OnboardingScreen()
}
