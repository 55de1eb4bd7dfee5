/*
 * Scrolls the Plus screen to an offset made from two state values, suspending until the animation
 * finishes.
 */
package com.example.myapplication.feature.plus

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState

/**
 * Animates [scroll] to the [payAt] offset, shifted down by the header height [headerH].
 */
internal suspend fun animatePayAtScroll(
  scroll: ScrollState,
  headerH: MutableState<Int>,
  payAt: MutableState<Int>,
) {
  // The target is the sum of the two helper results; for example, 120 and 800 scroll to 920.
  scroll.animateScrollTo(plusScreenHeaderHeight(headerH) + plusScreenPayAt(payAt))
}
