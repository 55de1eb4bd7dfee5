/*
 * Wraps a captured text and callback as a no-argument action that forwards both, unchanged, to one
 * of three handlers.
 */
package com.example.myapplication.feature.chat

// Click handler that hands the captured text and callback to the handler selected by kind.
class TextCallbackAction(kind: Int, text: String, callback: Function1<*, *>) : () -> Any? {
    val kind: Int = kind
    val callback: Function1<*, *> = callback
    val text: String = text

    override fun invoke(): Any? {
        // Kinds 0 and 1 are matched exactly; any other value, such as 2 or -1, reaches
        // thirdTextCallback.
        return when (kind) {
            0 -> firstTextCallback(text, callback)
            1 -> secondTextCallback(text, callback)
            else -> thirdTextCallback(text, callback)
        }
    }
}
