/*
 * Holds eighteen captured values and acts as the content block of a Compose Column: a
 * StudioViewModel, many Compose states, two callbacks and a Context. When Compose calls it with
 * the ColumnScope, Composer and an int, invoke passes every capture in field order, then those
 * three arguments, to one StudioScreensKt body. The captured states are held by reference, so the
 * body reads and writes the caller's live state objects.
 */
package com.example.myapplication.feature.studio

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

// Composable column content lambda forwarding all captured values to its body.
class `StudioScreensKt$$ExternalSyntheticLambda2` : Function3<Any?, Any?, Any?, Any?> {
    @JvmField
    val `f$0`: StudioViewModel?
    @JvmField
    val `f$1`: MutableState<*>?
    @JvmField
    val `f$2`: MutableState<*>?
    @JvmField
    val `f$3`: MutableState<*>?
    @JvmField
    val `f$4`: MutableIntState?
    @JvmField
    val `f$5`: State<*>?
    @JvmField
    val `f$6`: Function0<*>?
    @JvmField
    val `f$7`: State<*>?
    @JvmField
    val `f$8`: State<*>?
    @JvmField
    val `f$9`: State<*>?
    @JvmField
    val `f$10`: Function1<*, *>?
    @JvmField
    val `f$11`: MutableState<*>?
    @JvmField
    val `f$12`: MutableState<*>?
    @JvmField
    val `f$13`: State<*>?
    @JvmField
    val `f$14`: State<*>?
    @JvmField
    val `f$15`: Context?
    @JvmField
    val `f$16`: State<*>?
    @JvmField
    val `f$17`: State<*>?

    constructor(
        model: StudioViewModel?, state: MutableState<*>?, state1: MutableState<*>?,
        state2: MutableState<*>?, state3: MutableIntState?, state4: MutableState<*>?, function: Function0<*>?,
        state5: MutableState<*>?, state6: MutableState<*>?, state7: MutableState<*>?, function1: Function1<*, *>?,
        state8: MutableState<*>?, state9: MutableState<*>?, state10: MutableState<*>?, state11: MutableState<*>?,
        context: Context?, state12: MutableState<*>?, state13: MutableState<*>?
    ) {
        // Constructor parameters map straight onto f$0 through f$17 in order. Several MutableState
        // arguments land in fields declared as State, which compiles because MutableState extends
        // State.
        this.`f$0` = model
        this.`f$1` = state
        this.`f$2` = state1
        this.`f$3` = state2
        this.`f$4` = state3
        this.`f$5` = state4
        this.`f$6` = function
        this.`f$7` = state5
        this.`f$8` = state6
        this.`f$9` = state7
        this.`f$10` = function1
        this.`f$11` = state8
        this.`f$12` = state9
        this.`f$13` = state10
        this.`f$14` = state11
        this.`f$15` = context
        this.`f$16` = state12
        this.`f$17` = state13
    }

    /**
     * Only p3 is cast to a non-null Int, so a null third argument throws here before the body
     * runs, while p1 and p2 may be null.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as ColumnScope?
        val composer = p2 as Composer?
        val intValue = p3 as Int
        // Arguments go f$0 through f$17, then scope, composer and the int. Reordering any field or
        // parameter breaks the positional match with the body's parameter list.
        return StudioScreensKt.`$r8$lambda$SAM6bBZObnmjyGsB3vrTJMsRNb8`(
            `f$0`, `f$1`, `f$2`, `f$3`, `f$4`, `f$5`, `f$6`, `f$7`, `f$8`, `f$9`,
            `f$10`, `f$11`, `f$12`, `f$13`, `f$14`, `f$15`, `f$16`, `f$17`, scope, composer, intValue
        )
    }
}
