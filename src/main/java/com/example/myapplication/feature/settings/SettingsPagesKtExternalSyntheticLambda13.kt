/*
 * A no-argument function whose only state is the id; each call runs one fixed member of
 * SettingsPagesKt or SettingsScreenKt and returns that member's result unchanged.
 */
package com.example.myapplication.feature.settings

import kotlin.jvm.functions.Function0

// Dispatches to the lambda body selected by $r8$classId.
class `SettingsPagesKt$$ExternalSyntheticLambda13` : Function0<Any?> {
    @JvmField
    val `$r8$classId`: Int

    /**
     * The id is never range-checked: ids 0 and 1 reach SettingsPagesKt, while 2 through 9 and any
     * other value, including negatives or 10, reach SettingsScreenKt members.
     */
    constructor(i: Int) {
        `$r8$classId` = i
    }

    override fun invoke(): Any? {
        return when (`$r8$classId`) {
            0 -> SettingsPagesKt.`$r8$lambda$dhxHI8UfWdHcEEUy8N1XixV3ZJ8`()
            1 -> SettingsPagesKt.`$r8$lambda$hrqnAkatoKfj0jjMVo9D5YDFayc`()
            2 -> SettingsScreenKt.`$r8$lambda$WZ4QlvGfW_E_ONVu_K65KlR39a0`()
            3 -> SettingsScreenKt.`$r8$lambda$Ge6vuRd6BAyYjjHfgtdsEl4_hn0`()
            4 -> SettingsScreenKt.`$r8$lambda$fNOsp686wXyy2yoLG4PSw4onANk`()
            5 -> SettingsScreenKt.`$r8$lambda$6obIu3rZX6sVJ6Xs3aBi42_a_lI`()
            6 -> SettingsScreenKt.`$r8$lambda$ZuXiIaX6h_SIRjyEjEDmMLawPS8`()
            7 -> SettingsScreenKt.`$r8$lambda$eA_S35JCZpN2jmbYdk3Y6XFsxaQ`()
            8 -> SettingsScreenKt.`$r8$lambda$zG9tq1Nb98fGdI4_7kZffyP_lTA`()
            9 -> SettingsScreenKt.`$r8$lambda$NIffER9zDboJ41bFal_34TVfIqM`()
            else -> SettingsScreenKt.`$r8$lambda$0je5GevS9w_0X0x6z8qwv_tiyE4`()
        }
    }
}
