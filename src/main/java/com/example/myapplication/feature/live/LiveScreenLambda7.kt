/*
 * Captures a coroutine scope, a callback, the view model and a String, and on invocation passes
 * all four to one of three launch functions: id 0 goes to the first, 1 to the second, and anything
 * else to the third.
 */
package com.example.myapplication.feature.live

import kotlinx.coroutines.CoroutineScope

internal class LiveScreenLambda7(
    private val scope: CoroutineScope,
    private val function: Function1<Any?, Unit>,
    private val model: LiveViewModel,
    private val s: String,
    private val classId: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (classId) {
            0 -> LiveScreenKt.launchFirst(scope, function, model, s)
            1 -> LiveScreenKt.launchSecond(scope, function, model, s)
            else -> LiveScreenKt.launchThird(scope, function, model, s)
        }
    }
}
