/*
 * Wraps a one-argument callback and a mutable state as a one-argument function object that casts
 * its input according to classId and passes all three to a top-level function.
 */
package com.example.myapplication.feature.composer

import androidx.compose.runtime.MutableState
import com.example.myapplication.ui.screens.settings.`$r8$lambda$JCX_N4kO35Rsn6ploQy8K7Z2otY`
import com.example.myapplication.ui.screens.settings.`$r8$lambda$Fh71ACuvB_ySjC7rpXKXwCvx3mU`

class ComposerLambda3(
    @JvmField val callback: Function1<*, *>,
    @JvmField val state: MutableState<*>,
    @JvmField val classId: Int
) : Function1<Any?, Any?> {

    override fun invoke(value1: Any?): Any? {
        return when (this.classId) {
            // Id 0 expects a Boolean and the rest expect a String; a wrong or null input throws at
            // the cast.
            0 -> `$r8$lambda$o2tX_0tTkJRY2h4pZJ2_5LONzFk`(this.callback, this.state, value1 as Boolean)
            1 -> `$r8$lambda$JCX_N4kO35Rsn6ploQy8K7Z2otY`(this.callback, this.state, value1 as String)
            else -> `$r8$lambda$Fh71ACuvB_ySjC7rpXKXwCvx3mU`(this.callback, this.state, value1 as String)
        }
    }
}
