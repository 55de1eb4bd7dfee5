/*
 * A one-argument function with no captured value, so the id alone decides both which member runs
 * and what type the argument is cast to: String, Int, Float, one of the settings enums,
 * AppSettings or an AnimatedContentTransitionScope.
 */
package com.example.myapplication.feature.settings

import androidx.compose.animation.AnimatedContentTransitionScope
import com.example.myapplication.data.AppSettings
import com.example.myapplication.data.AudioOutput
import com.example.myapplication.data.LiveStyle
import com.example.myapplication.data.TalkMode
import com.example.myapplication.data.ThemeMode
import kotlin.jvm.functions.Function1

// Dispatches to the lambda body selected by $r8$classId.
class `SettingsPagesKt$$ExternalSyntheticLambda14` : Function1<Any?, Any?> {
    @JvmField
    val `$r8$classId`: Int

    constructor(i: Int) {
        `$r8$classId` = i
    }

    /**
     * The caller must pass the type its id expects; for example, id 2 needs a Float and id 4 a
     * ThemeMode, and passing a String to id 4 fails the cast. Ids 1 and 2 go to
     * `SettingsViewModel$pickVoice$2`, ids 0 and 3–7 to SettingsPagesKt, and the rest to
     * SettingsScreenKt.
     */
    override fun invoke(o: Any?): Any? {
        return when (`$r8$classId`) {
            0 -> SettingsPagesKt.`$r8$lambda$XlwBHiSca1xv5Tlr83OhW7hJuf8`(o as String)
            1 -> `SettingsViewModel$pickVoice$2`.`$r8$lambda$TDojs_pfvlXacVX8KgLHXDftXjo`(o as Int)
            2 -> `SettingsViewModel$pickVoice$2`.`$r8$lambda$FoJF1CTZnLFQOdi_H6ym1ZzrpvY`(o as Float)
            3 -> SettingsPagesKt.`$r8$lambda$y6qZZhobF_q764WcX0huzsupYhE`(o as String)
            4 -> SettingsPagesKt.`$r8$lambda$Q2EwV3ygTl060PSDHFpFyOBiNsc`(o as ThemeMode)
            5 -> SettingsPagesKt.`$r8$lambda$f7X_LbUmVVcHyqiZ_nYx0Q5UuuM`(o as TalkMode)
            6 -> SettingsPagesKt.`$r8$lambda$Vp_z9TmsrkxeVjwoRoqQMljgsjg`(o as LiveStyle)
            7 -> SettingsPagesKt.`$r8$lambda$qAwFdIOL31vXAh6c38Mjkr2jyTM`(o as AudioOutput)
            8 -> SettingsScreenKt.`$r8$lambda$_1GjAYypTFA3oyeOFGKF8tfkzkE`(o as AppSettings)
            9 -> SettingsScreenKt.`$r8$lambda$pqarEsywtjIjpoVMW3CW_eR5sx8`(o as AppSettings)
            else -> SettingsScreenKt.`$r8$lambda$6nV27Ce94WpWnYvq8tNbuLk5xv4`(o as AnimatedContentTransitionScope<*>)
        }
    }
}
