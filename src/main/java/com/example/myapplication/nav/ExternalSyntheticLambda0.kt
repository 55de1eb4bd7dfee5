/*
 * Wraps a navigation controller in a no-argument callable whose behaviour is picked by an integer
 * code. Each instance fixes the controller and the code when it is built. Every later invoke call
 * forwards that same controller to one of thirty top-level functions chosen by the code, and
 * returns whatever that function returns. Nothing changes after construction, so one instance can
 * be invoked any number of times with the same effect.
 */
package com.example.myapplication.nav

import androidx.navigation.NavHostController

/**
 * classId selects the target function, and no range check is made on it, so any Int is accepted
 * here.
 */
class ExternalSyntheticLambda0(val controller: NavHostController, val classId: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        // Codes 0 through 28 each map to their own function, and every other value, such as 29,
        // 100 or -1, reaches the else branch. For example, classId 3 calls the fourth listed
        // function with the controller.
        return when (this.classId) {
            0 -> `$r8$lambda$_NFGnSZLfJd9wbG2sICVYhnwF2Q`(this.controller)
            1 -> `$r8$lambda$F50Kd16Vl30v2MPjqBZyxwNnZt4`(this.controller)
            2 -> `$r8$lambda$khfkXYxC4_Vp93eExUkeTrT6ENI`(this.controller)
            3 -> `$r8$lambda$kFiQXWkpmuHx_kQFa0x87XuXiWU`(this.controller)
            4 -> `$r8$lambda$Ivr0wDDJNqqhnJyY_qUst90WsSc`(this.controller)
            5 -> `$r8$lambda$8MrcnpTDqP8nIaKdkXY65odrCdY`(this.controller)
            6 -> `$r8$lambda$S0bq59YJKwsLim9H09AtiYQYceE`(this.controller)
            7 -> `$r8$lambda$ysH78WqsPP3q_vnWfwHXBU1kA7Q`(this.controller)
            8 -> `$r8$lambda$Rtu6aS0Uk6r7OytyFHdL3c48M_c`(this.controller)
            9 -> `$r8$lambda$Cx5aeJiRgYG9PfG9HlUeMP1JOco`(this.controller)
            10 -> `$r8$lambda$TsSkMdqt7JsrC_mpRI0qULsCKNA`(this.controller)
            11 -> `$r8$lambda$yFCA4OmQFVQxcUyOZTYIHT_etLY`(this.controller)
            12 -> `$r8$lambda$VR_yiY0cb855qwdMWSFZ0Dj84sY`(this.controller)
            13 -> `$r8$lambda$BThIfr2cksJ7w_3jXYqQTgtPc5c`(this.controller)
            14 -> `$r8$lambda$Xxrabf4rWspGeYiUKSRBv0l64Z8`(this.controller)
            15 -> `$r8$lambda$7mI_U3WofK2j_Smp_PBdjAz0itY`(this.controller)
            16 -> `$r8$lambda$_kXcEChruSdIFe5pamzVbMqQ_AY`(this.controller)
            17 -> `$r8$lambda$2__B4UWm0O2As_ZQiG6X4EHlvx4`(this.controller)
            18 -> `$r8$lambda$3wAu_jAFj_LaIjk24fBPbYd0Tx8`(this.controller)
            19 -> `$r8$lambda$Kv3iXoML_eDbafAET4iLLUEwbXM`(this.controller)
            20 -> `$r8$lambda$sTuyJCmd6TyS8kDyikkuUfK9JJk`(this.controller)
            21 -> `$r8$lambda$tP2wYNekNSLhxpHMUKWHdGilg28`(this.controller)
            22 -> `$r8$lambda$2zPWeq1wjcZmCumPF5sTP_hvfl8`(this.controller)
            23 -> `$r8$lambda$glsWR_6VyXDb5jAepXlnfMQbBFg`(this.controller)
            24 -> `$r8$lambda$CBr8SaUtmbSS_Q4SUDgJdBPr5uU`(this.controller)
            25 -> `$r8$lambda$e58oKUsgqnLSGMK_7YImxbNp534`(this.controller)
            26 -> `$r8$lambda$F1iLQIjnsXAKpUqYsWJ9jMhbs_Q`(this.controller)
            27 -> `$r8$lambda$KVyyXS3EdJvLDU_WUF8r21_F9rE`(this.controller)
            28 -> `$r8$lambda$dXVYWrhULTyg_KHHdJ83ILl1ST4`(this.controller)
            else -> `$r8$lambda$L_g2FISW1jVR6ZrqNJACbzs__6s`(this.controller)
        }
    }
}
