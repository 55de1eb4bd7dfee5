/*
 * Adapts a three-argument composable content block into calls on shared screen functions, passing
 * along the captured color scheme and state holder. The block receives a layout scope, a Composer
 * and an Int flag. The classId given at construction picks which function runs, and that choice
 * also fixes the scope type the first argument is cast to.
 */
package com.example.myapplication.ui.screens.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

class HelpSupportScreenLambda9(
    private val scheme: ColorScheme,
    private val state: MutableState<*>,
    private val classId: Int
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(
        o: Any?,
        o1: Any?,
        o2: Any?
    ): Any? {
        val composer: Composer = o1 as Composer
        val intValue: Int = o2 as Int
        // Ids 0, 2 and 3 expect a LazyItemScope, while 1, 4 and any other value expect a
        // ColumnScope, so passing the wrong scope for an id throws ClassCastException.
        return when (this.classId) {
            0 -> HelpSupportScreenKt.helpSupportLambda0(
                this.scheme,
                this.state,
                o as LazyItemScope,
                composer,
                intValue
            )
            // Only this branch leaves the help screen and routes to the account privacy column
            // content.
            1 -> AccountPrivacyScreenKt.accountPrivacyColumnContent(
                this.scheme,
                this.state,
                o as ColumnScope,
                composer,
                intValue
            )
            2 -> HelpSupportScreenKt.helpSupportLambda2(
                this.scheme,
                this.state,
                o as LazyItemScope,
                composer,
                intValue
            )
            3 -> HelpSupportScreenKt.helpSupportLambda3(
                this.scheme,
                this.state,
                o as LazyItemScope,
                composer,
                intValue
            )
            4 -> HelpSupportScreenKt.helpSupportLambda4(
                this.scheme,
                this.state,
                o as ColumnScope,
                composer,
                intValue
            )
            else -> HelpSupportScreenKt.helpSupportLambda5(
                this.scheme,
                this.state,
                o as ColumnScope,
                composer,
                intValue
            )
        }
    }
}
