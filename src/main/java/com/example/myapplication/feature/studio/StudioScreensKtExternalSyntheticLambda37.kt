/*
 * Acts as a Compose Column content block. It captures a StudioViewModel, a snapshot list, a
 * Context, a regex MatchResult, a Message and four states. It forwards them, followed by the
 * ColumnScope, Composer and int it is called with, to one StudioScreensKt body.
 */
package com.example.myapplication.feature.studio

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.example.myapplication.data.db.Message
import kotlin.text.MatchResult

// Composable column content lambda forwarding all captured values to its body.
class `StudioScreensKt$$ExternalSyntheticLambda37` : Function3<Any?, Any?, Any?, Any?> {
    @JvmField
    val `f$0`: StudioViewModel?
    @JvmField
    val `f$1`: SnapshotStateList<*>?
    @JvmField
    val `f$2`: Context?
    @JvmField
    val `f$3`: MatchResult?
    @JvmField
    val `f$4`: Message?
    @JvmField
    val `f$5`: MutableState<*>?
    @JvmField
    val `f$6`: MutableState<*>?
    @JvmField
    val `f$7`: State<*>?
    @JvmField
    val `f$8`: MutableState<*>?

    constructor(
        model: StudioViewModel?, list: SnapshotStateList<*>?, context: Context?,
        result: MatchResult?, message: Message?, state: MutableState<*>?, state1: MutableState<*>?,
        state2: MutableState<*>?, state3: MutableState<*>?
    ) {
        // Fields f$0 to f$8 follow constructor order exactly. f$7 is declared as State yet
        // receives a MutableState, which compiles because MutableState extends State.
        this.`f$0` = model
        this.`f$1` = list
        this.`f$2` = context
        this.`f$3` = result
        this.`f$4` = message
        this.`f$5` = state
        this.`f$6` = state1
        this.`f$7` = state2
        this.`f$8` = state3
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as ColumnScope?
        val composer = p2 as Composer?
        val intValue = p3 as Int
        // f$0 through f$8 are passed in order. The list, MatchResult and Message are stored as
        // references, so the body sees the same instances the caller captured.
        return StudioScreensKt.`$r8$lambda$mO_2EsGgccMa4FJhknwTFu0MoOA`(`f$0`, `f$1`, `f$2`, `f$3`, `f$4`, `f$5`, `f$6`, `f$7`, `f$8`,
            scope, composer, intValue)
    }
}
