/*
 * Turns a callback and a mutable state into a no-argument function object. Calling it passes both
 * to one of thirteen top-level functions, selected by classId. The targets span the discover,
 * live, projects and chat packages, and the first three resolve in this package, so a single class
 * carries all of these pairings.
 */
package com.example.myapplication.feature.composer

import androidx.compose.runtime.MutableState
import com.example.myapplication.feature.discover.`$r8$lambda$3ah3RiSCTcc49LQEfQyALBcDVO8`
import com.example.myapplication.feature.live.`$r8$lambda$NpsIC7IAqWHNeqNhxmbFo_bVQK8`
import com.example.myapplication.feature.live.`$r8$lambda$X9ZqOq_3r_vL2x1pygz33TxKDDM`
import com.example.myapplication.feature.live.`$r8$lambda$yN_cWxqwKmD2K_EumU_UtWnBnYc`
import com.example.myapplication.feature.live.`$r8$lambda$DmjG25Cd2QFqq_3ObLai5nE4hUU`
import com.example.myapplication.feature.live.`$r8$lambda$WU4V6myrbEGxXO2RZtWu0vlF0Hs`
import com.example.myapplication.feature.projects.`$r8$lambda$lDnbAfojb5MMZo7kkv2pWPVYFBw`
import com.example.myapplication.ui.screens.chat.`$r8$lambda$wb9P2fq1zuQQylXkBpLD_rhjG_8`
import com.example.myapplication.ui.screens.chat.`$r8$lambda$pQQBm81EnzdQ47ofTAG9RlXTZaM`
import com.example.myapplication.ui.screens.chat.`$r8$lambda$iFZdC2q7jPKn7CG0mn1T_mTYKdI`

class ComposerLambda25(
    @JvmField val action: () -> Unit,
    @JvmField val state: MutableState<*>,
    @JvmField val classId: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        // Ids 0 to 11 match exactly; for example, 4 through 8 reach the five live-package
        // functions and 10 and 11 reach chat ones. Any other value, including 12 or a negative id,
        // lands in the final chat branch. Adding a target means taking a new id and leaving
        // existing ids mapped as they are, because objects already built with an id expect its
        // current function.
        return when (this.classId) {
            0 -> `$r8$lambda$_8_xJbuJ18sDMj0HIX98tUr2ooE`(this.action, this.state)
            1 -> `$r8$lambda$gMuF3hz0FMqzk2fevTpUoXVNq1M`(this.action, this.state)
            2 -> `$r8$lambda$vo_Xy3SJrWibkLvBmgXnOKm_KyI`(this.action, this.state)
            3 -> `$r8$lambda$3ah3RiSCTcc49LQEfQyALBcDVO8`(this.action, this.state)
            4 -> `$r8$lambda$NpsIC7IAqWHNeqNhxmbFo_bVQK8`(this.action, this.state)
            5 -> `$r8$lambda$X9ZqOq_3r_vL2x1pygz33TxKDDM`(this.action, this.state)
            6 -> `$r8$lambda$yN_cWxqwKmD2K_EumU_UtWnBnYc`(this.action, this.state)
            7 -> `$r8$lambda$DmjG25Cd2QFqq_3ObLai5nE4hUU`(this.action, this.state)
            8 -> `$r8$lambda$WU4V6myrbEGxXO2RZtWu0vlF0Hs`(this.action, this.state)
            9 -> `$r8$lambda$lDnbAfojb5MMZo7kkv2pWPVYFBw`(this.action, this.state)
            10 -> `$r8$lambda$wb9P2fq1zuQQylXkBpLD_rhjG_8`(this.action, this.state)
            11 -> `$r8$lambda$pQQBm81EnzdQ47ofTAG9RlXTZaM`(this.action, this.state)
            else -> `$r8$lambda$iFZdC2q7jPKn7CG0mn1T_mTYKdI`(this.action, this.state)
        }
    }
}
