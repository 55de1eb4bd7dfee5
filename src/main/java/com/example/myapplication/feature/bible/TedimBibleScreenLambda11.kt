/*
 * Acts as a no-argument function that calls one of three reset functions on the same two states,
 * and any classId above 1 reaches resetC.
 */
package com.example.myapplication.feature.bible

import androidx.compose.runtime.MutableState

class TedimBibleScreenLambda11(
    val first: MutableState<*>,
    val second: MutableState<*>,
    val classId: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (classId) {
        0 -> resetA(first, second)
        1 -> resetB(first, second)
        else -> resetC(first, second)
    }
}
