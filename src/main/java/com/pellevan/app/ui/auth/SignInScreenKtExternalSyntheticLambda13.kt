/*
 * Routes a no-argument callback to one of three submit handlers, each given the captured callback
 * and flag.
 */
package com.pellevan.app.ui.auth

import com.example.myapplication.feature.plus.onPlusSubmit

/** Shared no-argument lambda over a flag and a callback; [classId] selects the target. */
class SignInScreenKtExternalSyntheticLambda13(
    val flag: Boolean,
    val function: () -> Any?,
    val classId: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (this.classId) {
            // The handlers take the callback before the flag, the reverse of the constructor
            // order.
            0 -> onSignInSubmit(this.function, this.flag)
            1 -> onPlusSubmit(this.function, this.flag)
            else -> onCreateAccountSubmit(this.function, this.flag)
        }
    }
}
