/*
 * Holds the explore screen's fixed search-field content: placeholder text, leading and clearing
 * icons, and a clear-search label, each built once in this object and reused.
 */
package com.example.myapplication.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletonsExploreScreen {

    internal val `lambda-1`: @Composable () -> Unit = {
        Text(text = "Search Bible or image tools")
    }

    /**
     * A null content description marks the search icon as decorative, so accessibility services
     * skip it, while the clear icon below keeps a label because it names an action.
     */
    internal val `lambda-2`: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Search,
            contentDescription = null
        )
    }

    internal val `lambda-3`: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = "Clear search"
        )
    }

    /**
     * Unlike the icon values above, this label takes a RowScope receiver, so it fits a row-based
     * slot such as a button body.
     */
    internal val `lambda-4`: @Composable RowScope.() -> Unit = {
        Text(text = "Clear search")
    }
}
