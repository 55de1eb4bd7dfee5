/*
 * Pairs an activity result launcher with a mutable state as a no-argument function object that
 * passes both to one of five top-level functions. Three of these come from the profile and studio
 * packages, and two resolve in this package.
 */
package com.example.myapplication.feature.composer

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import com.example.myapplication.feature.profile.`$r8$lambda$I_VGu1kP_qDzRX810GcltkG2Iag`
import com.example.myapplication.feature.profile.`$r8$lambda$ja7J_aDkrHC_dpZGfBU4NLFrsMY`
import com.example.myapplication.feature.studio.`$r8$lambda$vZxyjThb_JZodYwI_ATv3q94P74`

class ComposerLambda20(
    @JvmField val launcher: ManagedActivityResultLauncher<*, *>,
    @JvmField val state: MutableState<*>,
    @JvmField val classId: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        // Ids 0 to 3 match exactly; any other value, such as 4 or -1, goes to the studio function.
        return when (this.classId) {
            0 -> `$r8$lambda$AdY5mjHYuRK6gbZmIJ9Z33JMpLs`(this.launcher, this.state)
            1 -> `$r8$lambda$ML37SiI2AXmoWreZu4INNXlcgBg`(this.launcher, this.state)
            2 -> `$r8$lambda$I_VGu1kP_qDzRX810GcltkG2Iag`(this.launcher, this.state)
            3 -> `$r8$lambda$ja7J_aDkrHC_dpZGfBU4NLFrsMY`(this.launcher, this.state)
            else -> `$r8$lambda$vZxyjThb_JZodYwI_ATv3q94P74`(this.launcher, this.state)
        }
    }
}
