/*
 * Routes a two-argument composable callback to one of eighteen content functions that all take the
 * captured MutableState followed by a Composer and an Int. invoke() first turns its untyped
 * arguments into those two types, then picks the target from classId and returns its result.
 */
package com.pellevan.app.ui.auth

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.example.myapplication.feature.discover.studyLibraryStateContent
import com.example.myapplication.feature.more.privacyDialogContent
import com.example.myapplication.feature.more.privacySheetContent
import com.example.myapplication.feature.projects.projectsStateContent
import com.example.myapplication.ui.premiumDrawerContent
import com.example.myapplication.ui.workspaceMenuContent
import com.example.myapplication.ui.workspaceDialogContent
import com.example.myapplication.ui.workspaceDrawerContent
import com.example.myapplication.ui.workspaceHeaderContent
import com.example.myapplication.ui.screens.chat.chatDialogContent
import com.example.myapplication.ui.screens.settings.accountPrivacyDialogContent
import com.example.myapplication.ui.screens.settings.helpSupportDialogContent

/** Shared composable lambda over a [MutableState]; [classId] selects the target. */
class SignInScreenKtExternalSyntheticLambda1(
    val classId: Int,
    val state: MutableState<*>
) : (Any?, Any?) -> Any? {
    /**
     * Both casts run before the when, so a wrong argument type throws even for a target that would
     * never use it. A null in either position also fails, since neither cast target is nullable.
     */
    override fun invoke(composerArg: Any?, flagsArg: Any?): Any? {
        val composer = composerArg as Composer
        val intValue = flagsArg as Int
        // Ids 0 through 16 each have a branch, and any other id, for example 17 or -1, reaches
        // signInEmailField through else.
        return when (this.classId) {
            // Every branch passes the same three values in the same order: state, composer, then
            // the Int flags.
            0 -> signInPasswordField(this.state, composer, intValue)
            1 -> studyLibraryStateContent(this.state, composer, intValue)
            2 -> privacyDialogContent(this.state, composer, intValue)
            3 -> privacySheetContent(this.state, composer, intValue)
            4 -> projectsStateContent(this.state, composer, intValue)
            5 -> premiumDrawerContent(this.state, composer, intValue)
            6 -> workspaceMenuContent(this.state, composer, intValue)
            7 -> workspaceDialogContent(this.state, composer, intValue)
            8 -> workspaceDrawerContent(this.state, composer, intValue)
            9 -> workspaceHeaderContent(this.state, composer, intValue)
            10 -> chatDialogContent(this.state, composer, intValue)
            11 -> accountPrivacyDialogContent(this.state, composer, intValue)
            12 -> helpSupportDialogContent(this.state, composer, intValue)
            13 -> createAccountNameField(this.state, composer, intValue)
            14 -> createAccountEmailField(this.state, composer, intValue)
            15 -> createAccountPasswordField(this.state, composer, intValue)
            16 -> createAccountConfirmField(this.state, composer, intValue)
            else -> signInEmailField(this.state, composer, intValue)
        }
    }
}
