/*
 * Captures nine recap screen states (texts, bitmaps and flags) as a no-argument action that passes
 * all of them to one of two socialRecapLambda2 functions.
 */
package com.example.myapplication.ui.screens

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState

// Action over the recap screen's states, selected by classId.
class RecapStatesAction(private val state0: MutableState<String>, private val state1: MutableState<String>, private val state2: MutableState<Bitmap?>, private val state3: MutableState<Bitmap?>, private val state4: MutableState<String?>, private val state5: MutableState<Boolean>, private val state6: MutableState<Boolean>, private val state7: MutableState<String?>, private val state8: MutableState<String?>, private val classId: Int) : Function0<Unit> {

    /**
     * Id 0 runs socialRecapLambda2_0; every other id runs socialRecapLambda2_1, with the states in
     * constructor order.
     */
    override fun invoke(): Unit = when (classId) {
0 -> socialRecapLambda2_0(state0, state1, state2, state3, state4, state5, state6, state7, state8)
else -> socialRecapLambda2_1(state0, state1, state2, state3, state4, state5, state6, state7, state8)
}
}
