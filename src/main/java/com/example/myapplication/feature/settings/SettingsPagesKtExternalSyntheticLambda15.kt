/*
 * Binds a SettingsViewModel and sends each single-argument call to one of twenty-two members,
 * always passing the model first and the argument second. Most ids carry a Boolean, and the cast
 * in each branch is what ties an id to its value type.
 */
package com.example.myapplication.feature.settings

import com.example.myapplication.data.AudioOutput
import com.example.myapplication.data.LiveStyle
import com.example.myapplication.data.TalkMode
import com.example.myapplication.data.ThemeMode
import kotlin.jvm.functions.Function1

// Dispatches to the view-model lambda body selected by $r8$classId.
class `SettingsPagesKt$$ExternalSyntheticLambda15` : Function1<Any?, Any?> {
    @JvmField
    val `$r8$classId`: Int

    /**
     * Every branch passes this model unchanged as its first argument, so one instance serves
     * exactly one model and one id.
     */
    @JvmField
    val `f$0`: SettingsViewModel

    /**
     * The model must come first and the id second; the id is never checked, so any value outside
     * 0–20 selects the last branch.
     */
    constructor(model: SettingsViewModel, i: Int) {
        `$r8$classId` = i
        `f$0` = model
    }

    override fun invoke(o: Any?): Any? {
        // Argument types by id: 0, 1 and 19 take a String, 2 a ThemeMode, 12 a Float, 15 a
        // TalkMode, 16 a LiveStyle and 18 an AudioOutput, and all others take a Boolean. A wrong
        // or null argument makes that branch's cast throw before the target runs.
        return when (`$r8$classId`) {
            0 -> SettingsPagesKt.`$r8$lambda$qVJGV1pCeDEBBj6ZHTcoVoVB_lo`(`f$0`, o as String)
            1 -> SettingsPagesKt.`$r8$lambda$iP3DeZVS1zI44WKRBKtBvAPEE3w`(`f$0`, o as String)
            2 -> SettingsPagesKt.`$r8$lambda$a5FkMFbz_4LCIYlp5DhXtPG7TRc`(`f$0`, o as ThemeMode)
            3 -> {
                val booleanValue = o as Boolean
                SettingsPagesKt.`$r8$lambda$PE8WE7iqn99m9bXTCSD6wQXTvPI`(`f$0`, booleanValue)
            }
            4 -> {
                val booleanValue = o as Boolean
                SettingsPagesKt.`$r8$lambda$sV4g0brk05d2m_E_LqkPBqW0mfc`(`f$0`, booleanValue)
            }
            5 -> {
                val booleanValue = o as Boolean
                SettingsPagesKt.`$r8$lambda$IpufnYPzgEvS52ZoLulrLE_3R1c`(`f$0`, booleanValue)
            }
            6 -> {
                val booleanValue = o as Boolean
                SettingsPagesKt.`$r8$lambda$P9mq46CxJqkxIlKdQTntmfTgXyc`(`f$0`, booleanValue)
            }
            7 -> {
                val booleanValue = o as Boolean
                SettingsPagesKt.`$r8$lambda$u1QAhrGYno1uVqG_TkUrGuNheHQ`(`f$0`, booleanValue)
            }
            8 -> {
                val booleanValue = o as Boolean
                SettingsPagesKt.`$r8$lambda$4ueqgeN3w_Cvj3AOQ6SI5lYt4wI`(`f$0`, booleanValue)
            }
            9 -> {
                val booleanValue = o as Boolean
                SettingsPagesKt.`$r8$lambda$aNqiM2RocuYrxK97SNN5G1wtnJ8`(`f$0`, booleanValue)
            }
            10 -> {
                val booleanValue = o as Boolean
                SettingsPagesKt.`$r8$lambda$09a8gUILVeFRNjcexN2pTMnL0cY`(`f$0`, booleanValue)
            }
            11 -> {
                val booleanValue = o as Boolean
                SettingsPagesKt.`$r8$lambda$h8st9Q_0y3_1g5DTDgASGd4bCbM`(`f$0`, booleanValue)
            }
            12 -> {
                // This is the only Float branch; for example, id 12 with 0.75f forwards 0.75f,
                // while a Double 0.75 or a Boolean fails the cast.
                val floatValue = o as Float
                SettingsPagesKt.`$r8$lambda$FI_DDaPEl_FJJWGawmtktPbD2_4`(`f$0`, floatValue)
            }
            13 -> {
                val booleanValue = o as Boolean
                SettingsPagesKt.`$r8$lambda$uDztQz_G_5G9QoxY7r1DlZFir0Y`(`f$0`, booleanValue)
            }
            14 -> {
                val booleanValue = o as Boolean
                SettingsPagesKt.`$r8$lambda$W84_LWZW5fWv_yaCqWxeN3fpj0c`(`f$0`, booleanValue)
            }
            15 -> SettingsPagesKt.`$r8$lambda$rho_5VIC8edKkMkcr6XJxB1a8b0`(`f$0`, o as TalkMode)
            16 -> SettingsPagesKt.`$r8$lambda$GfK4zDt4on_1bmi7Fx3DdMGoiW4`(`f$0`, o as LiveStyle)
            17 -> {
                val booleanValue = o as Boolean
                SettingsPagesKt.`$r8$lambda$Uo23vcQWZITNNVoGBsIMaK_Ftwo`(`f$0`, booleanValue)
            }
            18 -> SettingsPagesKt.`$r8$lambda$YKjg_W8HSEA5pYAV501M4ROsEBw`(`f$0`, o as AudioOutput)
            19 -> SettingsPagesKt.`$r8$lambda$iFNgoNcwpfBmbtyzlvnwhtZlidI`(`f$0`, o as String)
            20 -> {
                val booleanValue = o as Boolean
                SettingsPagesKt.`$r8$lambda$li3noYCY1fQo1foW2SYw7HBDltE`(`f$0`, booleanValue)
            }
            else -> {
                // Ids 21 and above, and negatives, land here and reach SettingsScreenKt rather
                // than SettingsPagesKt, still expecting a Boolean.
                val booleanValue = o as Boolean
                SettingsScreenKt.`$r8$lambda$yViGDHBXLNmAyeME3tHtIDx69fc`(`f$0`, booleanValue)
            }
        }
    }
}
