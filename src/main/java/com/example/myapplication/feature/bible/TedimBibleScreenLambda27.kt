/*
 * Acts as a four-argument content function that keeps fourteen values (the view model, three
 * callbacks, seven states, a context, a verse and text) and passes all of them unchanged to
 * pageContent together with its own arguments.
 */
package com.example.myapplication.feature.bible

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.example.myapplication.data.bible.BibleVerse

class TedimBibleScreenLambda27(
    val model: BibleViewModel,
    val onDismiss: () -> Any?,
    val state: MutableState<*>,
    val state1: MutableState<*>,
    val onSelect: (Any?) -> Any?,
    val state2: MutableState<*>,
    val state3: MutableState<*>,
    val context: Context,
    val state4: MutableState<*>,
    val state5: MutableState<*>,
    val onCopy: () -> Any?,
    val state6: MutableState<*>,
    val verse: BibleVerse,
    val text: String,
) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
    ): Any? {
        // The arguments must arrive in the order AnimatedContentScope, the Page being shown,
        // Composer and Int, because any other type in a position makes its cast throw.
        return pageContent(model, onDismiss, state, state1, onSelect, state2, state3, context, state4, state5, onCopy, state6, verse, text, p1 as AnimatedContentScope, p2 as Page, p3 as Composer, p4 as Int)
    }
}
