/*
 * Wraps one MutableState and a classId into a no-argument action that, when invoked, hands the
 * state to one of 28 fixed callbacks; the id is set at construction, so each instance always
 * reaches the same callback.
 */
package com.example.myapplication.ui.screens

import androidx.compose.runtime.MutableState

// Runs the state callback selected by classId.
class StateAction(private val classId: Int, private val state: MutableState<*>) : () -> Unit {

    /**
     * Ids 0 to 23 reach the settingsLambda7 callbacks and 24 to 26 the socialRecapLambda7 ones;
     * any other id, negative values included, falls to socialRecapLambda7_27.
     */
    override fun invoke(): Unit = when (classId) {
0 -> settingsLambda7_0(state)
1 -> settingsLambda7_1(state)
2 -> settingsLambda7_2(state)
3 -> settingsLambda7_3(state)
4 -> settingsLambda7_4(state)
5 -> settingsLambda7_5(state)
6 -> settingsLambda7_6(state)
7 -> settingsLambda7_7(state)
8 -> settingsLambda7_8(state)
9 -> settingsLambda7_9(state)
10 -> settingsLambda7_10(state)
11 -> settingsLambda7_11(state)
12 -> settingsLambda7_12(state)
13 -> settingsLambda7_13(state)
14 -> settingsLambda7_14(state)
15 -> settingsLambda7_15(state)
16 -> settingsLambda7_16(state)
17 -> settingsLambda7_17(state)
18 -> settingsLambda7_18(state)
19 -> settingsLambda7_19(state)
20 -> settingsLambda7_20(state)
21 -> settingsLambda7_21(state)
22 -> settingsLambda7_22(state)
23 -> settingsLambda7_23(state)
24 -> socialRecapLambda7_24(state)
25 -> socialRecapLambda7_25(state)
26 -> socialRecapLambda7_26(state)
else -> socialRecapLambda7_27(state)
}
}
