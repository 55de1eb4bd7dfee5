/*
 * Holds composable lambdas for the About screen as properties of a single object, so each use
 * returns the same lambda instance instead of building a new one. aboutCardContent lays out the
 * card body: a heading, then four titled rows. aboutCardItem wraps that body in AboutCard for use
 * as a lazy list item, and contactSectionItem renders ContactSection as a separate item.
 */
package com.example.myapplication.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Cached composable lambdas for AboutScreenKt.
 */
internal object ComposableSingletonsAboutScreenKt {
    /**
     * The ColumnScope receiver stacks the calls vertically in call order, and dividers go only
     * between rows, so four rows get three dividers; adding a row needs one more divider before
     * it.
     */
    val `aboutCardContent`: @Composable ColumnScope.() -> Unit = {
                com.example.myapplication.ui.screens.AboutHeading(
              "What to expect"
            )
                com.example.myapplication.ui.screens.PillarRow(
              "Tedim language",
              "Tedim support is being developed. AI understanding and translation may be inaccurate."
            )
                com.example.myapplication.ui.screens.AboutDivider()
                com.example.myapplication.ui.screens.PillarRow(
              "Reference lookup",
              "Exact reference results are shown separately from generated AI responses."
            )
                com.example.myapplication.ui.screens.AboutDivider()
                com.example.myapplication.ui.screens.PillarRow(
              "AI chat",
              "AI responses can contain mistakes. Check important information against reliable sources."
            )
                com.example.myapplication.ui.screens.AboutDivider()
                com.example.myapplication.ui.screens.PillarRow(
              "Local development",
              "The current local AI setup uses a connected computer running Ollama."
            )
  }

    /**
     * LazyItemScope receiver means this is meant to be passed as a lazy list item; it hands the
     * shared aboutCardContent instance to the card rather than creating a new body.
     */
    val `aboutCardItem`: @Composable LazyItemScope.() -> Unit = {
                com.example.myapplication.ui.screens.AboutCard(
              aboutCardContent
            )
  }

    /**
     * Takes no arguments, so the contact section looks the same wherever this item is placed.
     */
    val `contactSectionItem`: @Composable LazyItemScope.() -> Unit = {
                com.example.myapplication.ui.components.ContactSection()
  }

}
