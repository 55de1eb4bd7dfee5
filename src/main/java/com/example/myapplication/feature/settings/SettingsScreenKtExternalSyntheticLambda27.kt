/*
 * Captures fourteen values at construction and, on each call, passes all of them to a single
 * SettingsScreenKt member, followed by the AnimatedContentScope, the SettingsPage, the Composer
 * and the Int. There is no id and no branching, so one instance always runs the same target.
 */
package com.example.myapplication.feature.settings

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function4

// Content lambda of the settings page transition; forwards all captured values.
class `SettingsScreenKt$$ExternalSyntheticLambda27` : Function4<Any?, Any?, Any?, Any?, Any?> {
    @JvmField
    val `f$0`: MutableState<*>

    @JvmField
    val `f$1`: Function0<*>

    @JvmField
    val `f$2`: SettingsViewModel

    @JvmField
    val `f$3`: Function0<*>

    @JvmField
    val `f$4`: State<*>

    @JvmField
    val `f$5`: MutableState<*>

    @JvmField
    val `f$6`: Function0<*>

    @JvmField
    val `f$7`: State<*>

    @JvmField
    val `f$8`: Function0<*>

    @JvmField
    val `f$9`: Function0<*>

    @JvmField
    val `f$10`: Function0<*>

    @JvmField
    val `f$11`: Function0<*>

    @JvmField
    val `f$12`: Function0<*>

    @JvmField
    val `f$13`: Function0<*>

    /**
     * Order matters: f$0 through f$13 are passed by position, and because many slots share the
     * type Function0, swapping two of them would still compile but hand a value to the wrong slot
     * of the target. state1 and state3 arrive as MutableState but are kept as State.
     */
    constructor(
        state: MutableState<*>, function: Function0<*>, model: SettingsViewModel,
        function1: Function0<*>, state1: MutableState<*>, state2: MutableState<*>, function2: Function0<*>,
        state3: MutableState<*>, function3: Function0<*>, function4: Function0<*>, function5: Function0<*>,
        function6: Function0<*>, function7: Function0<*>, function8: Function0<*>
    ) {
        `f$0` = state
        `f$1` = function
        `f$2` = model
        `f$3` = function1
        `f$4` = state1
        `f$5` = state2
        `f$6` = function2
        `f$7` = state3
        `f$8` = function3
        `f$9` = function4
        `f$10` = function5
        `f$11` = function6
        `f$12` = function7
        `f$13` = function8
    }

    /**
     * The scope and page are cast on each call, and the page is passed through unchanged, so the
     * target alone decides what each SettingsPage renders.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?, o3: Any?): Any? {
        val scope = o as AnimatedContentScope
        val page = o1 as SettingsPage
        val composer = o2 as Composer
        val intValue = o3 as Int
        return SettingsScreenKt.`$r8$lambda$T5tkAApNXnQvfOSLHOa_xSffXrk`(`f$0`, `f$1`, `f$2`, `f$3`, `f$4`, `f$5`, `f$6`, `f$7`, `f$8`, `f$9`,
            `f$10`, `f$11`, `f$12`, `f$13`, scope, page, composer, intValue)
    }
}
