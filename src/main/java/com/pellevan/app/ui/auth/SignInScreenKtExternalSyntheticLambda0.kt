/*
 * Routes a single no-argument callback to one of thirty top-level functions, each of which
 * receives the same captured MutableState. A caller builds one instance with a classId and a
 * state. Every later invoke() call forwards that state to the function picked by classId and
 * returns that function's result unchanged. The class keeps nothing beyond these two constructor
 * values, so repeated invocations always reach the same target with the same state object.
 */
package com.pellevan.app.ui.auth

import androidx.compose.runtime.MutableState
import com.example.myapplication.ui.openWorkspaceMenu
import com.example.myapplication.ui.closeWorkspaceMenu
import com.example.myapplication.ui.openWorkspaceDialog
import com.example.myapplication.ui.closeWorkspaceDialog
import com.example.myapplication.ui.toggleWorkspaceDrawer
import com.example.myapplication.ui.screens.chat.showAssistantActions
import com.example.myapplication.ui.screens.chat.hideAssistantActions
import com.example.myapplication.ui.screens.chat.openChatHeaderMenu
import com.example.myapplication.ui.screens.chat.closeChatHeaderMenu
import com.example.myapplication.ui.screens.chat.showMessageMenu
import com.example.myapplication.ui.screens.chat.hideMessageMenu
import com.example.myapplication.ui.screens.settings.openAccountPrivacyDialog
import com.example.myapplication.ui.screens.settings.closeAccountPrivacyDialog
import com.example.myapplication.ui.screens.settings.openAccountPrivacySheet
import com.example.myapplication.ui.screens.settings.closeAccountPrivacySheet
import com.example.myapplication.ui.screens.settings.toggleAccountPrivacyOption
import com.example.myapplication.ui.screens.settings.toggleAccountPrivacySection
import com.example.myapplication.ui.screens.settings.openHelpSupportDialog
import com.example.myapplication.ui.screens.settings.closeHelpSupportDialog
import com.example.myapplication.ui.screens.settings.openHelpSupportSheet
import com.example.myapplication.ui.screens.settings.closeHelpSupportSheet
import com.example.myapplication.ui.screens.settings.toggleHelpSupportSection
import com.example.myapplication.ui.screens.settings.toggleNotificationSetting
import com.example.myapplication.ui.screens.settings.openNotificationDialog
import com.example.myapplication.ui.screens.settings.closeNotificationDialog
import com.example.myapplication.ui.screens.settings.toggleProfileSettingDialog
import com.pellevan.app.ui.onboarding.togglePaywallPlan

/** Shared no-argument lambda over a [MutableState]; [classId] selects the target. */
class SignInScreenKtExternalSyntheticLambda0(
    val classId: Int,
    val state: MutableState<*>
) : () -> Any? {
    /**
     * classId is read on every call, but because it is a val the branch taken is fixed for the
     * life of the instance.
     */
    override fun invoke(): Any? {
        // Ids 0 through 28 map one to one onto the branches below. Every other value, including
        // negatives and anything from 29 up, falls through to togglePaywallPlan, so a mistyped id
        // reaches that function instead of failing.
        return when (this.classId) {
            // Id 0 is the only sign-in target here, while the create-account targets sit at 27 and
            // 28, so ids are not grouped by screen.
            0 -> toggleSignInPasswordVisibility(this.state)
            1 -> openWorkspaceMenu(this.state)
            2 -> closeWorkspaceMenu(this.state)
            3 -> openWorkspaceDialog(this.state)
            4 -> closeWorkspaceDialog(this.state)
            5 -> toggleWorkspaceDrawer(this.state)
            6 -> showAssistantActions(this.state)
            7 -> hideAssistantActions(this.state)
            8 -> openChatHeaderMenu(this.state)
            9 -> closeChatHeaderMenu(this.state)
            10 -> showMessageMenu(this.state)
            11 -> hideMessageMenu(this.state)
            12 -> openAccountPrivacyDialog(this.state)
            13 -> closeAccountPrivacyDialog(this.state)
            14 -> openAccountPrivacySheet(this.state)
            15 -> closeAccountPrivacySheet(this.state)
            16 -> toggleAccountPrivacyOption(this.state)
            17 -> toggleAccountPrivacySection(this.state)
            18 -> openHelpSupportDialog(this.state)
            19 -> closeHelpSupportDialog(this.state)
            20 -> openHelpSupportSheet(this.state)
            21 -> closeHelpSupportSheet(this.state)
            22 -> toggleHelpSupportSection(this.state)
            23 -> toggleNotificationSetting(this.state)
            24 -> openNotificationDialog(this.state)
            25 -> closeNotificationDialog(this.state)
            26 -> toggleProfileSettingDialog(this.state)
            27 -> toggleCreateAccountPasswordVisibility(this.state)
            // Id 28 is the last explicit branch, and the next free number, 29, already lands in
            // else.
            28 -> toggleCreateAccountConfirmVisibility(this.state)
            else -> togglePaywallPlan(this.state)
        }
    }
}
