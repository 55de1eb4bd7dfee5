/*
 * Serves as the Column content block for three different screens: a studio form, a settings screen
 * and a social recap. Each constructor sets `$r8$classId` itself and stores its captures into
 * shared fields widened to Any? or State, and invoke casts them back before forwarding. What a
 * field holds therefore depends on the constructor used; for example, f$0 is a StudioViewModel, a
 * Function0 or a SocialPlatform. invoke trusts the id to say which casts are valid.
 */
package com.example.myapplication.feature.studio

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.example.myapplication.data.models.SocialPlatform
import com.example.myapplication.feature.settings.SettingsScreenKt
import com.example.myapplication.feature.settings.SettingsViewModel
import com.example.myapplication.ui.screens.SocialRecapScreenKt

// Shared composable column content lambda; each constructor fills the fields for one body.
class `StudioScreensKt$$ExternalSyntheticLambda26` : Function3<Any?, Any?, Any?, Any?> {
    @JvmField
    val `$r8$classId`: Int
    @JvmField
    val `f$1`: MutableState<*>?
    @JvmField
    val `f$0`: Any?
    @JvmField
    val `f$5`: State<*>?
    @JvmField
    val `f$3`: MutableState<*>?
    @JvmField
    val `f$4`: Any?
    @JvmField
    val `f$7`: State<*>?
    @JvmField
    val `f$6`: Any?
    @JvmField
    val `f$8`: Any?
    @JvmField
    val `f$2`: Any?
    @JvmField
    val `f$9`: Any?
    @JvmField
    val `f$10`: Any?
    @JvmField
    val `f$11`: Any?
    @JvmField
    val `f$12`: Any?

    constructor(
        state: MutableState<*>?, function: Function0<*>?, state1: State<*>?,
        state2: MutableState<*>?, function1: Function0<*>?, state3: State<*>?, model: SettingsViewModel?,
        function2: Function0<*>?, function3: Function0<*>?, function4: Function0<*>?, function5: Function0<*>?,
        function6: Function0<*>?, function7: Function0<*>?
    ) {
        // Settings form, id 1. Fields are filled out of numeric order: the first callback goes to
        // f$0 and function3 to f$2. Branch 1 reads them back under this same mapping, so the body
        // still gets the constructor's parameter order.
        this.`$r8$classId` = 1
        this.`f$1` = state
        this.`f$0` = function
        this.`f$5` = state1
        this.`f$3` = state2
        this.`f$4` = function1
        this.`f$7` = state3
        this.`f$6` = model
        this.`f$8` = function2
        this.`f$2` = function3
        this.`f$9` = function4
        this.`f$10` = function5
        this.`f$11` = function6
        this.`f$12` = function7
    }

    /**
     * In every branch p3 is cast to a non-null Int, so a null third argument throws before any
     * body runs.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (`$r8$classId`) {
            // Studio branch. f$1, f$3, f$5 and f$7 are passed without a cast because their
            // declared field types already fit the body.
            0 -> {
                val model = `f$0` as StudioViewModel?
                val launcher = `f$2` as ManagedActivityResultLauncher<*, *>?
                val state = `f$4` as MutableState<*>?
                val state1 = `f$6` as MutableState<*>?
                val state2 = `f$8` as MutableState<*>?
                val state3 = `f$9` as State<*>?
                val state4 = `f$10` as State<*>?
                val state5 = `f$11` as State<*>?
                val context = `f$12` as Context?
                val scope = p1 as ColumnScope?
                val composer = p2 as Composer?
                val intValue = p3 as Int
                StudioScreensKt.`$r8$lambda$fZWGW3LTPuucT4ZekgG5MN9YLUM`(
                    model, `f$1`, launcher, `f$3`, state, `f$5`,
                    state1, `f$7`, state2, state3, state4, state5, context, scope, composer, intValue
                )
            }
            // Settings branch. The call lists values in the constructor's parameter order: f$1,
            // function, f$5, f$3, function1, f$7, model, and so on. The scattered field assignment
            // therefore does not change what the body receives.
            1 -> {
                val function = `f$0` as Function0<*>?
                val function1 = `f$4` as Function0<*>?
                val model = `f$6` as SettingsViewModel?
                val function2 = `f$8` as Function0<*>?
                val function3 = `f$2` as Function0<*>?
                val function4 = `f$9` as Function0<*>?
                val function5 = `f$10` as Function0<*>?
                val function6 = `f$11` as Function0<*>?
                val function7 = `f$12` as Function0<*>?
                val scope = p1 as ColumnScope?
                val composer = p2 as Composer?
                val intValue = p3 as Int
                SettingsScreenKt.`$r8$lambda$Jr1iKWOsrqz3nj3oXFfHv_aAbWw`(
                    `f$1`, function, `f$5`, `f$3`, function1,
                    `f$7`, model, function2, function3, function4, function5, function6, function7, scope,
                    composer, intValue
                )
            }
            else -> {
                // Social recap branch. f$5 and f$7 are declared as State but were given
                // MutableState values by this form's constructor. The casts to MutableState
                // therefore hold only for instances built that way.
                val platform = `f$0` as SocialPlatform?
                val scheme = `f$2` as ColorScheme?
                val state = `f$4` as MutableState<*>?
                val state1 = `f$6` as MutableState<*>?
                val state2 = `f$8` as MutableState<*>?
                val state3 = `f$5` as MutableState<*>?
                val state4 = `f$7` as MutableState<*>?
                val state5 = `f$9` as MutableState<*>?
                val state6 = `f$10` as MutableState<*>?
                val state7 = `f$11` as MutableState<*>?
                val context = `f$12` as Context?
                val scope = p1 as ColumnScope?
                val composer = p2 as Composer?
                val intValue = p3 as Int
                SocialRecapScreenKt.`$r8$lambda$HPuWI2y7vDLmc5KB1jPQvQ6YlA8`(
                    platform, scheme, `f$1`, `f$3`, state,
                    state1, state2, state3, state4, state5, state6, state7, context, scope, composer, intValue
                )
            }
        }
    }

    /**
     * Social recap form, id 2. invoke reaches it through its else branch, so any id other than 0
     * or 1 would be read with this field layout.
     */
    constructor(
        platform: SocialPlatform?, scheme: ColorScheme?, state: MutableState<*>?,
        state1: MutableState<*>?, state2: MutableState<*>?, state3: MutableState<*>?, state4: MutableState<*>?,
        state5: MutableState<*>?, state6: MutableState<*>?, state7: MutableState<*>?, state8: MutableState<*>?,
        state9: MutableState<*>?, context: Context?
    ) {
        this.`$r8$classId` = 2
        this.`f$0` = platform
        this.`f$2` = scheme
        this.`f$1` = state
        this.`f$3` = state1
        this.`f$4` = state2
        this.`f$6` = state3
        this.`f$8` = state4
        this.`f$5` = state5
        this.`f$7` = state6
        this.`f$9` = state7
        this.`f$10` = state8
        this.`f$11` = state9
        this.`f$12` = context
    }

    /**
     * Studio form, id 0. Fields are filled in plain numeric order, with MutableState values going
     * into the State-typed f$5 and f$7.
     */
    constructor(
        model: StudioViewModel?, state: MutableState<*>?,
        launcher: ManagedActivityResultLauncher<*, *>?, state1: MutableState<*>?, state2: MutableState<*>?,
        state3: MutableState<*>?, state4: MutableState<*>?, state5: MutableState<*>?, state6: MutableState<*>?,
        state7: MutableState<*>?, state8: MutableState<*>?, state9: MutableState<*>?, context: Context?
    ) {
        this.`$r8$classId` = 0
        this.`f$0` = model
        this.`f$1` = state
        this.`f$2` = launcher
        this.`f$3` = state1
        this.`f$4` = state2
        this.`f$5` = state3
        this.`f$6` = state4
        this.`f$7` = state5
        this.`f$8` = state6
        this.`f$9` = state7
        this.`f$10` = state8
        this.`f$11` = state9
        this.`f$12` = context
    }
}
