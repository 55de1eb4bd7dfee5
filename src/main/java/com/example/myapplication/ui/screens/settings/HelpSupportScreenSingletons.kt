/*
 * Keeps the help and support screen's search field decorations, button labels, contact list item
 * and request form labels as composable lambdas built once with the object, so repeated reads hand
 * back the same instance. Receivers mark where each fits: RowScope for button-style content,
 * LazyItemScope for a lazy list item, and none for plain slots.
 */
package com.example.myapplication.ui.screens.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.example.myapplication.ui.components.ContactSection

internal object HelpSupportScreenSingletons {
    val searchPlaceholder: @Composable () -> Unit = {
        Text("Search help and FAQ")
    }

    /**
     * A null content description marks the search icon as decorative, so accessibility services
     * skip it, unlike the two labelled close icons.
     */
    val searchLeadingIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.Search, contentDescription = null)
    }

    val clearSearchIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.Close, contentDescription = "Clear search")
    }

    val prepareRequestLabel: @Composable RowScope.() -> Unit = {
        Text("Prepare support request")
    }

    val clearSearchLabel: @Composable RowScope.() -> Unit = {
        Text("Clear search")
    }

    val contactSectionItem: @Composable LazyItemScope.() -> Unit = {
        ContactSection()
    }

    val closeIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.Close, contentDescription = "Close")
    }

    val subjectLabel: @Composable () -> Unit = {
        Text("Subject")
    }

    val issueLabel: @Composable () -> Unit = {
        Text("Describe the issue")
    }

    val copyRequestLabel: @Composable RowScope.() -> Unit = {
        Text("Copy request")
    }
}
