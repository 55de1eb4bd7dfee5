/*
 * Holds five shared recap states and turns a one-argument callback into a call on one of four
 * handlers, each given all five states plus the incoming value.
 */
package com.example.myapplication.ui.screens

import android.net.Uri
import androidx.compose.runtime.MutableState
import com.example.myapplication.ui.components.socialCaptionWorkspaceLambda16_1

// Value callback selected by classId.
class RecapStateHandler(private val state0: MutableState<String>, private val state1: MutableState<Boolean>, private val state2: MutableState<String>, private val state3: MutableState<String?>, private val state4: MutableState<Boolean>, private val classId: Int) : Function1<Any?, Unit> {

    /**
     * The value is cast per target: String for ids 0 and 2, Uri? for id 1, String? otherwise. A
     * value of another type fails the cast, and null gets through only for id 1 and the fallback.
     */
    override fun invoke(value: Any?): Unit = when (classId) {
0 -> socialRecapLambda16_0(state0, state1, state2, state3, state4, value as String)
1 -> socialCaptionWorkspaceLambda16_1(state0, state1, state2, state3, state4, value as Uri?)
2 -> socialRecapLambda16_2(state0, state1, state2, state3, state4, value as String)
else -> socialRecapLambda16_3(state0, state1, state2, state3, state4, value as String?)
}
}
