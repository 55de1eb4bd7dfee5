/*
 * Holds a no-argument callback and a kind. Invoking it passes the callback to invokeAndDismiss for
 * kind 0 and to invokeDeferred for any other kind.
 */
package com.example.myapplication.feature.chat

class WrappedCallbackAction(
    val kind: Int,
    val function: () -> Unit,
) : () -> Any? {

    override fun invoke(): Any? {
        val kind = kind
        val function = function
        return when (kind) {
            0 -> invokeAndDismiss(function)
            else -> invokeDeferred(function)
        }
    }
}
