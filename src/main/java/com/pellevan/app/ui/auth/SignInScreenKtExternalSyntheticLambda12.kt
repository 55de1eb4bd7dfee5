/*
 * Routes a no-argument callback to one of fourteen handlers, each given the wrapped function as
 * its only argument, and returns the handler's result.
 */
package com.pellevan.app.ui.auth

import com.example.myapplication.feature.more.onHelpBack
import com.example.myapplication.ui.auth.onAccountSheetSignIn
import com.example.myapplication.ui.auth.onAccountSheetDismiss
import com.example.myapplication.ui.auth.onForgotPasswordBack
import com.pellevan.app.ui.onboarding.onPaywallClose
import com.pellevan.app.ui.onboarding.onPellevanButtonClick
import com.pellevan.app.ui.onboarding.onPellevanBackClick

/** Shared no-argument lambda wrapping a callback; [classId] selects the target. */
class SignInScreenKtExternalSyntheticLambda12(
    val classId: Int,
    val function: () -> Any?
) : () -> Any? {
    override fun invoke(): Any? {
        // Ids 0 through 12 are explicit, and every other id, including 13 and any negative, falls
        // to onPellevanBackClick.
        return when (this.classId) {
            // The wrapped function is passed along, not called here, so whether and when it runs
            // is up to the handler.
            0 -> onSignInBack(this.function)
            1 -> onHelpBack(this.function)
            2 -> onAccountSheetSignIn(this.function)
            3 -> onAccountSheetDismiss(this.function)
            4 -> onForgotPasswordBack(this.function)
            5 -> onAuthChoiceSignIn(this.function)
            6 -> onAuthChoiceCreateAccount(this.function)
            7 -> onCreateAccountBack(this.function)
            8 -> onSignInForgotPassword(this.function)
            9 -> onSignInCreateAccount(this.function)
            10 -> onSignInSkip(this.function)
            11 -> onPaywallClose(this.function)
            12 -> onPellevanButtonClick(this.function)
            else -> onPellevanBackClick(this.function)
        }
    }
}
