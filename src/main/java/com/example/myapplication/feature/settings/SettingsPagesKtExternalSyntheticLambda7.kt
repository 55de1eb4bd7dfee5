/*
 * Binds one value and, when called, passes it with the call argument to one of five
 * SettingsPagesKt members; the id decides how both are cast.
 */
package com.example.myapplication.feature.settings

import androidx.compose.runtime.MutableState
import com.example.myapplication.data.AppSettings
import com.example.myapplication.data.AudioOutput
import com.example.myapplication.data.LiveStyle
import com.example.myapplication.data.TalkMode
import com.example.myapplication.data.ThemeMode
import kotlin.jvm.functions.Function1

// Dispatches to the captured lambda body selected by $r8$classId.
class `SettingsPagesKt$$ExternalSyntheticLambda7` : Function1<Any?, Any?> {
    @JvmField
    val `$r8$classId`: Int

    @JvmField
    val `f$0`: Any?

    constructor(o: Any?, i: Int) {
        `$r8$classId` = i
        `f$0` = o
    }

    override fun invoke(o: Any?): Any? {
        val i = `$r8$classId`
        val o1 = `f$0`
        // Ids 0 to 3 pair an AudioOutput, LiveStyle, ThemeMode or TalkMode capture with an
        // AppSettings argument. Any other id, for example 4, expects a MutableState capture and a
        // String argument instead. The casts run on each call, so a mismatch shows only then.
        return when (i) {
            0 -> SettingsPagesKt.`$r8$lambda$4sjg_A3MU0ahRz39tW_BSlxIZ9E`(o1 as AudioOutput, o as AppSettings)
            1 -> SettingsPagesKt.`$r8$lambda$rmMAqOM8zg1b46lOEmaE3rcG06s`(o1 as LiveStyle, o as AppSettings)
            2 -> SettingsPagesKt.`$r8$lambda$1gjYnMoV6cEYrsE7AOk4oKJmfPY`(o1 as ThemeMode, o as AppSettings)
            3 -> SettingsPagesKt.`$r8$lambda$6jV_HmO4w35teQ9kjNn4mqNqecU`(o1 as TalkMode, o as AppSettings)
            else -> SettingsPagesKt.`$r8$lambda$ag1CGHbKuQy00Y_jPRAMDWz4a4I`(o1 as MutableState<*>, o as String)
        }
    }
}
