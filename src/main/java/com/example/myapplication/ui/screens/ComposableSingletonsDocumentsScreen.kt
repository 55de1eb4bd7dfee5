/*
 * Keeps the document screen's fixed button labels as shared composable values, each built once and
 * reused. All four take a RowScope receiver, so they fit slots whose content is laid out in a row,
 * such as button bodies.
 */
package com.example.myapplication.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletonsDocumentsScreen {

    internal val `lambda-1`: @Composable RowScope.() -> Unit = {
        Text(text = "Add document")
    }

    internal val `lambda-2`: @Composable RowScope.() -> Unit = {
        Text(text = "Clear")
    }

    internal val `lambda-3`: @Composable RowScope.() -> Unit = {
        Text(text = "Copy")
    }

    internal val `lambda-4`: @Composable RowScope.() -> Unit = {
        Text(text = "Remove")
    }
}
