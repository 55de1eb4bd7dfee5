/*
 * Uses the same dispatch as the captured-state variant, but nothing is captured. An instance
 * stores only an integer, and each invoke calls the matching no-argument function in one of the
 * screen files and returns that function's result.
 */
package com.example.myapplication.ui.screens

/**
 * Ids 0 to 16 pick explicit targets. Every other value, negative ones included, runs the
 * WritingScreenKt target in the else branch.
 */
class `ChatScreenKt$$ExternalSyntheticLambda1`(@JvmField val classId: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (this.classId) {
            0 -> ChatScreenKt.`$r8$lambda$Nerl8PK9y7dwf8Erq_gvWFLdxNo`()
            1 -> BibleScreenKt.`$r8$lambda$rH5TmJx92cQsPdi6JeBO5Lu_v8k`()
            2 -> ChatScreenKt.`$r8$lambda$R6zav8AZz_5v52PvE_lh5qStckU`()
            3 -> ChatScreenKt.`$r8$lambda$B9xhmdQiVW5Q4XSCoai0wjkWC20`()
            4 -> ChatScreenKt.`$r8$lambda$lMOE4g5JLAeyOvtW5pN_S2r_6lc`()
            5 -> CompareVersionsScreenKt.`$r8$lambda$UxrKTPIfrrvA0pWKkYzEilTZnlA`()
            6 -> CompareVersionsScreenKt.`$r8$lambda$F29q3TSaQulRPxk5ed6rO1kxdJM`()
            7 -> `ComposableSingletons$BibleScreenKt`.`$r8$lambda$KmHOVOdFU_D8RaE1W5bARtgn8S0`()
            8 -> DocumentsScreenKt.`$r8$lambda$UgZtKpHQu_mJVwUBcWx2KwE2pbM`()
            9 -> DocumentsScreenKt.`$r8$lambda$4125csATExinaQP1BzfvmrXigZA`()
            10 -> ExploreScreenKt.`$r8$lambda$f9pVEGOLdgSErLEEjXeqsXIBilU`()
            11 -> OnboardingScreenKt.`$r8$lambda$_eW85pdTuVZrfML_wgIMglE0IaU`()
            12 -> ProfileScreenKt.`$r8$lambda$WBb70GyUnwAVH99tPr9MLxXqikA`()
            13 -> ProfileScreenKt.`$r8$lambda$CVlkIcp1tiKEca0RHLdea_brsFU`()
            14 -> SettingsScreenKt.`$r8$lambda$CObQzTdf7797sGhCIcBl1Q4KgrA`()
            15 -> SettingsScreenKt.`$r8$lambda$Oeqgz4HCEklFF3i42GRYCxxTlW8`()
            16 -> SubscriptionScreenKt.`$r8$lambda$HciUHxBrtLOjiYpvzg6cU_Rx_R4`()
            else -> WritingScreenKt.`$r8$lambda$p_JBtYP1pYltMMcOu6FyjIl_pB0`()
        }
    }
}
