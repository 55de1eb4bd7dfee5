/*
 * Wraps a navigation controller in a no-argument callable. Its code, fixed at construction,
 * chooses which of twenty-four top-level functions receives that controller on each invoke. The
 * chosen function's result is returned unchanged as Any?, and nothing is mutated, so repeated
 * calls always reach the same function.
 */
package com.example.myapplication.nav

import androidx.navigation.NavHostController

/**
 * Both properties are read-only, and the controller is non-null, so every target receives a
 * non-null controller.
 */
class ExternalSyntheticLambda2(val controller: NavHostController, val classId: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        // Codes 0 through 22 have their own functions, and any other value, such as 23 or -5, uses
        // the else branch. So an out-of-range code still calls a function instead of failing.
        return when (this.classId) {
            0 -> `$r8$lambda$6jcfKwPH13d8z_HCfyfS9d7z2QA`(this.controller)
            1 -> `$r8$lambda$08Nm4GUDNgjV9hxz8rDo4U7ORik`(this.controller)
            2 -> `$r8$lambda$fLZhxNna7IqUUEJ7brDgGXRXqVk`(this.controller)
            3 -> `$r8$lambda$2ZYPDYT_RRVyOZjd8ThDEGl4UNY`(this.controller)
            4 -> `$r8$lambda$ns0UjWqmsq_nkrRJCb5UpE6r_c8`(this.controller)
            5 -> `$r8$lambda$3CWvSYrlm_tEWrLM5AXbhz0VpaQ`(this.controller)
            6 -> `$r8$lambda$lYmScJwO3eSZrYeWWXaaQjgaiyY`(this.controller)
            7 -> `$r8$lambda$sGlrINLRl9CHS44pOCJjl_kBrQs`(this.controller)
            8 -> `$r8$lambda$LrIQp0uxAyiEhS3BsdkAEHs0wPY`(this.controller)
            9 -> `$r8$lambda$wJbcH7woBvzvPTad5Jioq9r6H9U`(this.controller)
            10 -> `$r8$lambda$xbtTMfWWJmezRBIRhNHJdXQK9uQ`(this.controller)
            11 -> `$r8$lambda$qbn9UIwFIft4FL4nUTKSpF8StL8`(this.controller)
            12 -> `$r8$lambda$bs5ATNmPaYBNPtD98jGmCVqQ4rU`(this.controller)
            13 -> `$r8$lambda$78LrPo0JNCEibicAzefG_K60Kl8`(this.controller)
            14 -> `$r8$lambda$LHLBELaqLrTWG_b0YKycoHGv_WQ`(this.controller)
            15 -> `$r8$lambda$ATEbum_xcbK85JM_9OOOciWRAWE`(this.controller)
            16 -> `$r8$lambda$gDXssht9IAZhhh3XRtrBmEgk7UA`(this.controller)
            17 -> `$r8$lambda$4Y2zHuQ4MLnme0fP7U2ZTIWQfVw`(this.controller)
            18 -> `$r8$lambda$mcvmCzNaicXZjuBVO0G2IwC__Rg`(this.controller)
            19 -> `$r8$lambda$zrfJcyhugt2OB3UXIc_hYenJ4x4`(this.controller)
            20 -> `$r8$lambda$9S_StjSXjZU4NA1YO30Akxq4_18`(this.controller)
            21 -> `$r8$lambda$Uo1CS8NsfhfYvKznJlSckgWuT1w`(this.controller)
            22 -> `$r8$lambda$fDYCZCr_ek9wQbvjDj9rKodTr6c`(this.controller)
            else -> `$r8$lambda$7TltYo_Sbk0CpWXoQ68VPtaAFoM`(this.controller)
        }
    }
}
