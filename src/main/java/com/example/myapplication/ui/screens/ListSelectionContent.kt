/*
 * Bundles a list, a function and a state into a column composable body that forwards them, with
 * the column scope, composer and changed flags, to one of two content functions.
 */
package com.example.myapplication.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.example.myapplication.ui.screens.settings.accountPrivacyLambda14_1

// Column content selected by classId.
class ListSelectionContent(private val list: List<*>, private val function: Function1<*, *>, private val state: MutableState<*>, private val classId: Int) : Function3<ColumnScope, Composer?, Int, Unit> {

    /**
     * Id 0 selects socialRecapLambda14_0; any other id selects accountPrivacyLambda14_1.
     */
    override fun invoke(columnScope: ColumnScope, composer: Composer?, changed: Int): Unit = when (classId) {
0 -> socialRecapLambda14_0(list, function, state, columnScope, composer, changed)
else -> accountPrivacyLambda14_1(list, function, state, columnScope, composer, changed)
}
}
