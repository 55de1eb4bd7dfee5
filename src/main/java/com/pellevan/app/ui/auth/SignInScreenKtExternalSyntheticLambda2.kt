/*
 * Routes a two-argument composable callback to one of sixteen restart functions. Each call passes
 * the captured Int value first, then the invoke() arguments as a Composer and an Int. A caller
 * fixes value and classId at construction, and each invoke() call picks the target from classId
 * and returns whatever that target returns.
 */
package com.pellevan.app.ui.auth

import androidx.compose.runtime.Composer
import com.example.myapplication.feature.auth.restartWelcomeScreen
import com.example.myapplication.feature.avatar.restartAvatarSettings
import com.example.myapplication.feature.chat.restartHomeScreen
import com.example.myapplication.feature.health.restartNetworkMonitor
import com.example.myapplication.feature.live.restartLiveScreen
import com.example.myapplication.feature.plus.restartPlusScreen
import com.example.myapplication.feature.plus.season.restartChristmasPreview
import com.example.myapplication.feature.settings.restartSettingsPages
import com.example.myapplication.ui.screens.restartAboutScreen
import com.example.myapplication.ui.screens.restartBibleScreen
import com.pellevan.app.ui.onboarding.restartOnboardingScreen
import com.pellevan.app.ui.onboarding.restartPaywallScreen
import com.pellevan.app.ui.splash.restartSplashScreen

/** Shared composable lambda over an int value; [classId] selects the target. */
class SignInScreenKtExternalSyntheticLambda2(
    val value: Int,
    val classId: Int
) : (Any?, Any?) -> Any? {
    /**
     * The casts sit inside each branch and run just before the call, so a first argument that is
     * not a Composer, or a second that is not an Int or is null, throws before any restart
     * function is entered.
     */
    override fun invoke(composerArg: Any?, flagsArg: Any?): Any? {
        // Ids 0 through 14 are explicit, and any other value, for example 15 or 100, reaches
        // restartSplashScreen through else.
        return when (this.classId) {
            // value is passed unchanged as the first argument to every target, so one instance
            // always hands the same number to its function.
            0 -> restartSignInScreen(this.value, composerArg as Composer, flagsArg as Int)
            1 -> restartWelcomeScreen(this.value, composerArg as Composer, flagsArg as Int)
            2 -> restartAvatarSettings(this.value, composerArg as Composer, flagsArg as Int)
            3 -> restartHomeScreen(this.value, composerArg as Composer, flagsArg as Int)
            4 -> restartNetworkMonitor(this.value, composerArg as Composer, flagsArg as Int)
            5 -> restartLiveScreen(this.value, composerArg as Composer, flagsArg as Int)
            6 -> restartPlusScreen(this.value, composerArg as Composer, flagsArg as Int)
            7 -> restartChristmasPreview(this.value, composerArg as Composer, flagsArg as Int)
            8 -> restartSettingsPages(this.value, composerArg as Composer, flagsArg as Int)
            9 -> restartAboutScreen(this.value, composerArg as Composer, flagsArg as Int)
            10 -> restartBibleScreen(this.value, composerArg as Composer, flagsArg as Int)
            11 -> restartAuthChoiceScreen(this.value, composerArg as Composer, flagsArg as Int)
            12 -> restartCreateAccountScreen(this.value, composerArg as Composer, flagsArg as Int)
            13 -> restartOnboardingScreen(this.value, composerArg as Composer, flagsArg as Int)
            14 -> restartPaywallScreen(this.value, composerArg as Composer, flagsArg as Int)
            else -> restartSplashScreen(this.value, composerArg as Composer, flagsArg as Int)
        }
    }
}
