/*
 * Restarts one of four composables with a captured value, a captured function and an Int, using
 * the Composer and Int the caller passes in. Each branch casts the captured function to a
 * different arity, so the id must match how the object was built, or invoke throws
 * ClassCastException.
 */
package com.example.myapplication.feature.bible

import android.content.Context

import androidx.compose.runtime.Composer

import com.example.myapplication.data.bible.BibleBook

/** Composable restart lambdas with a captured value and function; [id] picks which one runs. */
class BiblePagesLambda9(
    @JvmField val ambiguous: Any?,
    @JvmField val extension: Function<*>,
    @JvmField val value: Int,
    @JvmField val id: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (id) {
            // Id 0 restarts the pages screen for a BibleViewModel and needs a two-argument
            // function.
            0 -> {
                val model = ambiguous as BibleViewModel
                val function = extension as Function2<*, *, *>
                val composer = p1 as Composer
                val intValue = p2 as Int
                restartPagesScreen(model, function, value, composer, intValue)
            }
            // Id 1 restarts the chapter grid of a BibleBook and needs a one-argument function.
            1 -> {
                val book = ambiguous as BibleBook
                val function = extension as Function1<*, *>
                val composer = p1 as Composer
                val intValue = p2 as Int
                restartChapterGrid(book, function, value, composer, intValue)
            }
            // Id 2 restarts the reader preferences for a Context and needs a no-argument function.
            2 -> {
                val context = ambiguous as Context
                val function = extension as Function0<*>
                val composer = p1 as Composer
                val intValue = p2 as Int
                restartReaderPrefs(context, function, value, composer, intValue)
            }
            else -> {
                // Every other id casts the captured values to a BibleViewModel and a no-argument
                // function and restarts the Tedim screen.
                val model = ambiguous as BibleViewModel
                val function = extension as Function0<*>
                val composer = p1 as Composer
                val intValue = p2 as Int
                restartTedimScreen(model, function, value, composer, intValue)
            }
        }
    }
}
