/*
 * Wraps one captured MutableState as a no-argument function, so the state can be handed over
 * wherever a callback with no arguments is expected. The integer given at construction picks which
 * of thirty functions receives the state each time invoke runs. These functions live in
 * ChatScreenKt, BibleScreenKt, CompareVersionsScreenKt, ExploreScreenKt, ResearchScreenKt,
 * SearchScreenKt and SettingsScreenKt. An instance holds nothing else, so it always calls the same
 * target, and calling it again simply repeats that call.
 */
package com.example.myapplication.ui.screens

import androidx.compose.runtime.MutableState

/**
 * classId is fixed for the life of the instance and is the only thing that tells one instance's
 * behaviour from another's. state is passed on unchanged, and its type argument is never checked
 * here.
 */
class `ChatScreenKt$$ExternalSyntheticLambda0`(
    @JvmField
    val classId: Int,
    @JvmField
    val state: MutableState<*>,
) : Function0<Any?> {
    override fun invoke(): Any? {
        // Ids 0 to 28 have their own branches. Any other value, such as 29, a negative number or a
        // larger one, falls through to the SettingsScreenKt target, so an id out of range never
        // throws at this point. Whatever the target returns is handed back to the caller as is.
        return when (this.classId) {
            0 -> ChatScreenKt.`$r8$lambda$2fnw3IeK8H3TpDLTsL4BOpNps_w`(state)
            1 -> BibleScreenKt.`$r8$lambda$RS6Q0I5JsJDDKLNdrjXZTvz2sTs`(state)
            2 -> BibleScreenKt.`$r8$lambda$0DD3xVOHWaToIegQ4O_1l2zxT2Q`(state)
            3 -> BibleScreenKt.`$r8$lambda$TbCaJfp7IcbPytdOrtTsAHzYbS4`(state)
            4 -> BibleScreenKt.`$r8$lambda$QTwmgIscoNJfuvg1oV7L7gOmfMQ`(state)
            5 -> BibleScreenKt.`$r8$lambda$gMtCIQcMOOhPL5jCH8k7CO5JYNQ`(state)
            6 -> BibleScreenKt.`$r8$lambda$UaE8hIDhtb5ILP0Vqf3rOHhp2Jw`(state)
            7 -> BibleScreenKt.`$r8$lambda$1uq3gvYVLLqmgytBvK4rvt6pLHE`(state)
            8 -> BibleScreenKt.`$r8$lambda$qNZVIuM1P93BBtBLfYhOdUa_23c`(state)
            9 -> BibleScreenKt.`$r8$lambda$QTH6ozVTOKkKl4mR2RQiaDHSyLc`(state)
            10 -> BibleScreenKt.`$r8$lambda$RJJacfYfnuNg28_jpcWlSdX9eNE`(state)
            11 -> BibleScreenKt.`$r8$lambda$uGUJ73wXB3qqjwRncE74WZeM4cw`(state)
            12 -> BibleScreenKt.`$r8$lambda$lI3xv_LnlrUh7I7XnxDWgB2vIaI`(state)
            13 -> BibleScreenKt.`$r8$lambda$rFwytZ8diGFFfla8TwffKwjJc8c`(state)
            14 -> ChatScreenKt.`$r8$lambda$Sw9B3z2CHUwlRidNicXalNAWqbU`(state)
            15 -> ChatScreenKt.`$r8$lambda$qC3IFrCI5Ynw_hRsDbxW6PjMc9k`(state)
            16 -> ChatScreenKt.`$r8$lambda$BF2A7pWiqPvbmk4kNwjA87RfLAo`(state)
            17 -> ChatScreenKt.`$r8$lambda$P9uTqZAChHP3_Kb7kTjQ2YiKiIc`(state)
            18 -> ChatScreenKt.`$r8$lambda$Y8RTFrt9w7INE_U_B0TNCyWYjJE`(state)
            19 -> ChatScreenKt.`$r8$lambda$QKn5stDMeKulh_i6shBylxxqQoA`(state)
            20 -> CompareVersionsScreenKt.`$r8$lambda$P_DosB_P8Sm7toPzGoCWt06TqDs`(state)
            21 -> CompareVersionsScreenKt.`$r8$lambda$IdW1zmrjSrCY1UXWZcTa59ZK47w`(state)
            22 -> CompareVersionsScreenKt.`$r8$lambda$hbo8yp_GPZSWTnW592di3Tbz1Q0`(state)
            23 -> CompareVersionsScreenKt.`$r8$lambda$NMvANmP_1tel5kPiqh0kdv5_sIA`(state)
            24 -> ExploreScreenKt.`$r8$lambda$6zksVQwVBmya_cbmIsZoNTr_3O8`(state)
            25 -> ExploreScreenKt.`$r8$lambda$Z_fF7_gZOVqSsQknqqfxthEY404`(state)
            26 -> ResearchScreenKt.`$r8$lambda$43xOC3BsVnVTDzVfXozoYI192Qc`(state)
            27 -> ResearchScreenKt.`$r8$lambda$KPkDhMk2YoaNNYAwi7vp7rWWP2g`(state)
            28 -> SearchScreenKt.`$r8$lambda$NoOf9U7c8YIJ9qcqxhua7x26TGU`(state)
            else -> SettingsScreenKt.`$r8$lambda$C2Sdon0kkUDDlpNaJan_K5T0zFA`(state)
        }
    }
}
