/*
 * Combines a context, a mutable state and an activity result launcher into a one-argument function
 * object. Calling it passes them, with a Boolean input, to one of three top-level functions chosen
 * by classId.
 */
package com.example.myapplication.feature.composer

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import com.example.myapplication.feature.profile.`$r8$lambda$e93KAPVCMbuhzXlGN3Sxbsk6Ovk`
import com.example.myapplication.feature.profile.`$r8$lambda$P8UdVwML69R4f2kIO9ggngmWyvc`

class ComposerLambda5(
    @JvmField val context: Context,
    @JvmField val state: MutableState<*>,
    @JvmField val launcher: ManagedActivityResultLauncher<*, *>,
    @JvmField val classId: Int
) : Function1<Any?, Any?> {

    override fun invoke(value1: Any?): Any? {
        // The cast runs before dispatch, so a non-Boolean or null input throws for every classId.
        val spent = value1 as Boolean
        return when (this.classId) {
            0 -> `$r8$lambda$qyJGB3r94jK3JcwC4mf0w1Hze78`(this.context, this.state, this.launcher, spent)
            1 -> `$r8$lambda$e93KAPVCMbuhzXlGN3Sxbsk6Ovk`(this.context, this.state, this.launcher, spent)
            else -> `$r8$lambda$P8UdVwML69R4f2kIO9ggngmWyvc`(this.context, this.state, this.launcher, spent)
        }
    }
}
