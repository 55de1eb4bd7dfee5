/*
 * Wraps one callback into a no-argument action that passes it to one of four handlers chosen by
 * kind.
 */
package com.example.myapplication.feature.chat

// Handler that only captures a callback; kind selects which handler runs.
class CallbackAction(callback: Function1<*, *>, kind: Int) : () -> Any? {
    val kind: Int = kind
    val callback: Function1<*, *> = callback

    override fun invoke(): Any? {
        // Every value other than 0, 1 and 2 runs fourthCallbackAction.
        return when (kind) {
            0 -> firstCallbackAction(callback)
            1 -> secondCallbackAction(callback)
            2 -> thirdCallbackAction(callback)
            else -> fourthCallbackAction(callback)
        }
    }
}
