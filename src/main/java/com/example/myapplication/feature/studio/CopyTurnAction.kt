/*
 * A click action that puts the stored turn's text on the clipboard as an AnnotatedString with no
 * styles.
 */
package com.example.myapplication.feature.studio

import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString

private class CopyTurnAction(
    private val clipboard: ClipboardManager,
    private val turn: InterpTurn,
) : () -> Unit {
    override fun invoke() {
        clipboard.setText(AnnotatedString(turn.text))
    }
}
