/*
 * Routes one untyped three-argument call to one of twenty-five static composable functions, chosen
 * by the integer fixed at construction. Those functions belong to the onboarding, workspace hub,
 * account sheet, chat dialog and settings screens. Each branch casts the arguments to a receiver
 * scope (RowScope or LazyItemScope), a Composer and an Int, then returns the callee's result
 * unchanged. The onboarding singleton builds an instance with classId 0 and wraps it in a
 * ComposableLambdaImpl. The receiver a caller passes must match the scope type of the branch that
 * classId selects.
 */
package com.pellevan.app.ui.onboarding

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.example.myapplication.ui.`ComposableSingletons$WorkspaceHubScreenKt`
import com.example.myapplication.ui.auth.`ComposableSingletons$AccountSheetKt`
import com.example.myapplication.ui.screens.chat.`ComposableSingletons$ChatDialogsKt`
import com.example.myapplication.ui.screens.settings.`ComposableSingletons$AccountPrivacyScreenKt`
import com.example.myapplication.ui.screens.settings.`ComposableSingletons$HelpSupportScreenKt`
import com.example.myapplication.ui.screens.settings.`ComposableSingletons$NotificationSettingScreenKt`
import com.example.myapplication.ui.screens.settings.`ComposableSingletons$ProfileSettingScreenKt`

// Shared dispatcher for composable lambdas of several screens, selected by classId
class `ComposableSingletons$OnboardingScreenKt$$ExternalSyntheticLambda0`(
    val classId: Int
) : Function3<Any?, Any?, Any?, Any> {
    /**
     * a is the receiver scope, b the Composer and c the Int flags; if a's runtime type differs
     * from the branch's cast, or c is null, the cast throws before any composable runs.
     */
    override fun invoke(a: Any?, b: Any?, c: Any?): Any {
        // Only the else branch makes the when complete, so any classId outside 0 to 23, including
        // a negative one, lands on the last profile settings function rather than failing.
        when (classId) {
            // Case 0 is the branch the onboarding singleton's instance takes; it goes through
            // skipButtonContent to draw the Skip button label.
            0 -> return `ComposableSingletons$OnboardingScreenKt`.skipButtonContent(
                a as RowScope,
                b as Composer,
                c as Int
            )

            // Cases 1 to 6 all go to the workspace hub; cases 2, 4 and 5 expect a LazyItemScope
            // receiver, while 1, 3 and 6 expect a RowScope.
            1 -> return `ComposableSingletons$WorkspaceHubScreenKt`.`$r8$lambda$5HxRn_gUMoBnDmfmbkmO1MFwUow`(
                a as RowScope,
                b as Composer,
                c as Int
            )

            2 -> return `ComposableSingletons$WorkspaceHubScreenKt`.`$r8$lambda$9SO6myMaszRAzICKa_VugjrU9Qg`(
                a as LazyItemScope,
                b as Composer,
                c as Int
            )

            3 -> return `ComposableSingletons$WorkspaceHubScreenKt`.`$r8$lambda$cJoPZaxJRaOq5NtVNUqERoKd_kY`(
                a as RowScope,
                b as Composer,
                c as Int
            )

            4 -> return `ComposableSingletons$WorkspaceHubScreenKt`.`$r8$lambda$7mIfTc90dtudBZ_3B_qRi3_GHGo`(
                a as LazyItemScope,
                b as Composer,
                c as Int
            )

            5 -> return `ComposableSingletons$WorkspaceHubScreenKt`.`$r8$lambda$cDm6OFkFW_665pnLSfdBNnOqWEM`(
                a as LazyItemScope,
                b as Composer,
                c as Int
            )

            6 -> return `ComposableSingletons$WorkspaceHubScreenKt`.`$r8$lambda$pQMTRvXeCYd_32gxg6QwXpewSZs`(
                a as RowScope,
                b as Composer,
                c as Int
            )

            // Case 7 is the only entry for the account sheet.
            7 -> return `ComposableSingletons$AccountSheetKt`.`$r8$lambda$OMen0ro_E99ILAmjVlpiPAR_Y0c`(
                a as RowScope,
                b as Composer,
                c as Int
            )

            // Cases 8 to 11 go to the chat dialogs, and all take a RowScope receiver.
            8 -> return `ComposableSingletons$ChatDialogsKt`.`$r8$lambda$3251qAyuUQkhDURkDtB9Zn0nMDI`(
                a as RowScope,
                b as Composer,
                c as Int
            )

            9 -> return `ComposableSingletons$ChatDialogsKt`.`$r8$lambda$d5XQvaK3_5Uzn4HL7JWhNR5AHv0`(
                a as RowScope,
                b as Composer,
                c as Int
            )

            10 -> return `ComposableSingletons$ChatDialogsKt`.`$r8$lambda$qrQzi2lOyQ9WusFOxjyUKxPmSj0`(
                a as RowScope,
                b as Composer,
                c as Int
            )

            11 -> return `ComposableSingletons$ChatDialogsKt`.`$r8$lambda$zJrTctyFW70LYPTNGRMR1TLo5Tc`(
                a as RowScope,
                b as Composer,
                c as Int
            )

            // Cases 12 to 15 go to the account privacy screen, all with a RowScope receiver.
            12 -> return `ComposableSingletons$AccountPrivacyScreenKt`.`$r8$lambda$GyCs7dajmp5OlrpdYjb5pGdYKWo`(
                a as RowScope,
                b as Composer,
                c as Int
            )

            13 -> return `ComposableSingletons$AccountPrivacyScreenKt`.`$r8$lambda$ItTD1QzbzMa0rt6933sQcKFlUPY`(
                a as RowScope,
                b as Composer,
                c as Int
            )

            14 -> return `ComposableSingletons$AccountPrivacyScreenKt`.`$r8$lambda$QJrZ3W5FvEevr8z0jmNXDQf0UlI`(
                a as RowScope,
                b as Composer,
                c as Int
            )

            15 -> return `ComposableSingletons$AccountPrivacyScreenKt`.`$r8$lambda$ygZLmLE1_R9rRQq_JZudEn5bsB0`(
                a as RowScope,
                b as Composer,
                c as Int
            )

            // Cases 16 to 19 go to the help and support screen; case 18 is the only one in this
            // group that needs a LazyItemScope receiver.
            16 -> return `ComposableSingletons$HelpSupportScreenKt`.`$r8$lambda$I1heVHbh78AXhA49Lg9OasZtETI`(
                a as RowScope,
                b as Composer,
                c as Int
            )

            17 -> return `ComposableSingletons$HelpSupportScreenKt`.`$r8$lambda$N23ayc0_9iFr9uzbsq_D08wtgXY`(
                a as RowScope,
                b as Composer,
                c as Int
            )

            18 -> return `ComposableSingletons$HelpSupportScreenKt`.`$r8$lambda$4Yx3FjAjPngXf3ChXw_LKsQJwm8`(
                a as LazyItemScope,
                b as Composer,
                c as Int
            )

            19 -> return `ComposableSingletons$HelpSupportScreenKt`.`$r8$lambda$WcTz9CaY0__QrihDyBtvKQrtVYA`(
                a as RowScope,
                b as Composer,
                c as Int
            )

            // Case 20 is the single entry for the notification settings screen.
            20 -> return `ComposableSingletons$NotificationSettingScreenKt`.`$r8$lambda$hhZv809xVIuBgmRmkVQhUpRgWtg`(
                a as RowScope,
                b as Composer,
                c as Int
            )

            // Cases 21 to 23, together with the else branch, go to the profile settings screen,
            // which gives that screen four entries.
            21 -> return `ComposableSingletons$ProfileSettingScreenKt`.`$r8$lambda$s17S1wrXkf6VuBzjkp0r8oxKCoA`(
                a as RowScope,
                b as Composer,
                c as Int
            )

            22 -> return `ComposableSingletons$ProfileSettingScreenKt`.`$r8$lambda$NvTZsjwqCLXvrc0CmhvecUtdON8`(
                a as RowScope,
                b as Composer,
                c as Int
            )

            23 -> return `ComposableSingletons$ProfileSettingScreenKt`.`$r8$lambda$_i9TIgc746R7JOiXHHMChnp00Os`(
                a as RowScope,
                b as Composer,
                c as Int
            )

            else -> return `ComposableSingletons$ProfileSettingScreenKt`.`$r8$lambda$nZP0qhjAE2PRYoA_s1FNThMQAn0`(
                a as RowScope,
                b as Composer,
                c as Int
            )
        }
    }
}
