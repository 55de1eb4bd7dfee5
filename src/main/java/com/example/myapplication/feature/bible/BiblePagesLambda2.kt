/*
 * Turns one captured value into a no-argument action, casting it to the type the selected branch
 * expects.
 */
package com.example.myapplication.feature.bible

import android.content.Context

import androidx.compose.runtime.State

/** Parameterless lambdas over one captured value; [id] picks which one runs. */
class BiblePagesLambda2(
    @JvmField val ambiguous: Any?,
    @JvmField val id: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        // Ids 0 to 3 each expect a different captured type; every other id treats the value as a
        // one-argument function and dismisses the verse sheet.
        return when (id) {
            0 -> provideText(ambiguous as String)
            1 -> toolbarAction(ambiguous as ReaderTextToolbar)
            2 -> readState(ambiguous as State<*>)
            3 -> readerContextAction(ambiguous as Context)
            else -> verseSheetDismiss(ambiguous as Function1<*, *>)
        }
    }
}
