/*
 * Binds a String at construction and, when called with an AppSettings, forwards both to one of six
 * members in SettingsPagesKt or the view-model classes, picked by $r8$classId.
 */
package com.example.myapplication.feature.settings

import com.example.myapplication.data.AppSettings
import kotlin.jvm.functions.Function1

// Dispatches to the captured lambda body selected by $r8$classId.
class `SettingsPagesKt$$ExternalSyntheticLambda12` : Function1<Any?, Any?> {
    @JvmField
    val `$r8$classId`: Int

    @JvmField
    val `f$0`: String

    constructor(s: String, i: Int) {
        `$r8$classId` = i
        `f$0` = s
    }

    override fun invoke(o: Any?): Any? {
        val i = `$r8$classId`
        val s = `f$0`
        // The cast runs before the branch, so an argument that is not an AppSettings throws
        // whatever the id is; ids 1, 2 and 5 or higher reach the view-model targets.
        val settings = o as AppSettings
        return when (i) {
            0 -> SettingsPagesKt.`$r8$lambda$6tkKkqR_wLwA3YnjoqyMkCBtxvM`(s, settings)
            1 -> `SettingsViewModel$addInfo$1`.`$r8$lambda$2Xq23afF6IODI3zqU5u4cnlScmE`(s, settings)
            2 -> `SettingsViewModel$removeInfo$1`.`$r8$lambda$1WbHgvpsPrkTr5fKhlZJkMlFACs`(s, settings)
            3 -> SettingsPagesKt.`$r8$lambda$yUJoqKtZ6UH1xrORk_UpS_O30ik`(s, settings)
            4 -> SettingsPagesKt.`$r8$lambda$HeQwZQ_QJZ2FL2GIap3nK_D6xYo`(s, settings)
            else -> SettingsViewModel.`$r8$lambda$GBqOkenvIazu9V9_sgEdltub1sE`(s, settings)
        }
    }
}
