/*
 * Captures the inputs of one of two composables, plus two ints, and replays that composable when
 * called with a Composer and an int. One takes a String, two flags and a callback; the other takes
 * a callback, a Modifier and two flags. Each constructor sets the id itself, so the branch is
 * fixed by which constructor the caller uses.
 */
package com.example.myapplication.feature.studio

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.example.myapplication.ui.components.AttachmentButtonKt

// Shared composable restart lambda; each constructor fills the fields for one body.
class `StudioScreensKt$$ExternalSyntheticLambda4` : Function2<Any?, Any?, Any?> {
    @JvmField
    val `$r8$classId`: Int
    @JvmField
    val `f$0`: Any?
    @JvmField
    val `f$1`: Boolean
    @JvmField
    val `f$2`: Boolean
    @JvmField
    val `f$3`: Function0<*>?
    @JvmField
    val `f$4`: Int
    @JvmField
    val `f$5`: Int

    /**
     * String form, id 0. f$0 holds the text, which invoke casts back to String.
     */
    constructor(text: String?, flag: Boolean, otherFlag: Boolean, function: Function0<*>?, changed: Int, defaults: Int) {
        this.`$r8$classId` = 0
        this.`f$0` = text
        this.`f$1` = flag
        this.`f$2` = otherFlag
        this.`f$3` = function
        this.`f$4` = changed
        this.`f$5` = defaults
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Any id other than 0 takes the AttachmentButtonKt branch, and only the Modifier
        // constructor sets such an id.
        return when (`$r8$classId`) {
            0 -> {
                val s = `f$0` as String?
                val composer = p1 as Composer?
                val intValue = p2 as Int
                StudioScreensKt.`$r8$lambda$V3sI_gifPvnAhDmbKFdTfO4r92U`(s, `f$1`, `f$2`, `f$3`, `f$4`, `f$5`, composer,
                    intValue)
            }
            else -> {
                val modifier = `f$0` as Modifier?
                val composer = p1 as Composer?
                val intValue = p2 as Int
                AttachmentButtonKt.`$r8$lambda$_gyhONj3sq_E63rDGm2O1PyVZiI`(`f$3`, modifier, `f$1`, `f$2`, `f$4`, `f$5`,
                    composer, intValue)
            }
        }
    }

    /**
     * Modifier form, id 1. The Modifier goes into f$0 and the callback into f$3, and invoke passes
     * that callback first, ahead of the Modifier.
     */
    constructor(function: Function0<*>?, modifier: Modifier?, flag: Boolean, otherFlag: Boolean,
            changed: Int, defaults: Int) {
        this.`$r8$classId` = 1
        this.`f$3` = function
        this.`f$0` = modifier
        this.`f$1` = flag
        this.`f$2` = otherFlag
        this.`f$4` = changed
        this.`f$5` = defaults
    }
}
