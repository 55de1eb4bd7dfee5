/*
 * Holds a color scheme and a Boolean state and exposes them as a three-argument lambda with
 * untyped arguments, which are cast to the scope, Composer and Int that the chosen content
 * function expects.
 */
package com.example.myapplication.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

// classId 0 renders a lazy list item, any other value a column's content.
class ChatScreenLambda52(
    val `$colorScheme`: ColorScheme,
    val `$showWheel`: MutableState<Boolean>,
    val classId: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when(classId) {
        // The casts throw ClassCastException if the scope does not match classId, for example a
        // ColumnScope passed with classId 0.
        0 -> chatScreenListItemContent(`$colorScheme`, `$showWheel`, p1 as LazyItemScope, p2 as Composer, p3 as Int)
        else -> socialRecapScreenColumnContent(`$colorScheme`, `$showWheel`, p1 as ColumnScope, p2 as Composer, p3 as Int)
    }
}
