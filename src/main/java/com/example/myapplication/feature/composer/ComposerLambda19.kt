/*
 * Captures a context, two activity result launchers and two mutable states into a no-argument
 * function object. Calling it passes all five, in field order, to one of three top-level functions
 * picked by classId, and it keeps only references with no logic of its own.
 */
package com.example.myapplication.feature.composer

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import com.example.myapplication.feature.profile.`$r8$lambda$u5cbO8Ne0wbrJY7thl1V2b8uo_w`
import com.example.myapplication.feature.profile.`$r8$lambda$_6jS41A_GDg1SwbBiouREyJRq1w`

class ComposerLambda19(
    @JvmField val context: Context,
    @JvmField val launcher: ManagedActivityResultLauncher<*, *>,
    @JvmField val state: MutableState<*>,
    @JvmField val otherState: MutableState<*>,
    @JvmField val otherLauncher: ManagedActivityResultLauncher<*, *>,
    @JvmField val classId: Int
) : Function0<Any?> {

    /**
     * Convenience constructor that fixes classId at 2.
     */
    constructor(
        context: Context,
        launcher: ManagedActivityResultLauncher<*, *>,
        state: MutableState<*>,
        otherState: MutableState<*>,
        otherLauncher: ManagedActivityResultLauncher<*, *>
    ) : this(context, launcher, state, otherState, otherLauncher, 2)

    override fun invoke(): Any? {
        // Ids 0 and 1 match exactly; every other value, including the 2 from the secondary
        // constructor, falls to the last branch.
        return when (this.classId) {
            0 -> `$r8$lambda$KdRTOzj1vWvZ1QnkvKgNlJJsyxo`(this.context, this.launcher, this.state, this.otherState, this.otherLauncher)
            1 -> `$r8$lambda$u5cbO8Ne0wbrJY7thl1V2b8uo_w`(this.context, this.launcher, this.state, this.otherState, this.otherLauncher)
            else -> `$r8$lambda$_6jS41A_GDg1SwbBiouREyJRq1w`(this.context, this.launcher, this.state, this.otherState, this.otherLauncher)
        }
    }
}
