/*
 * Stores a callback, a StudioViewModel and two ints. When called with a Composer and an int, it
 * hands all of them unchanged to one of five screen bodies chosen by the id. Every branch forwards
 * the same six values in the same order, so only the target differs.
 */
package com.example.myapplication.feature.studio

import androidx.compose.runtime.Composer

// Shared composable restart lambda; `$r8$classId` selects which screen body is recomposed.
class `StudioScreensKt$$ExternalSyntheticLambda3` : Function2<Any?, Any?, Any?> {
    @JvmField
    val `$r8$classId`: Int
    @JvmField
    val `f$0`: Function0<*>?
    @JvmField
    val `f$1`: StudioViewModel?
    @JvmField
    val `f$2`: Int
    @JvmField
    val `f$3`: Int

    /**
     * The two ints, named changed and defaults here, are kept as f$2 and f$3 and passed through
     * untouched. Only the target body decides how they are read.
     */
    constructor(function: Function0<*>?, model: StudioViewModel?, changed: Int, defaults: Int, classId: Int) {
        this.`$r8$classId` = classId
        this.`f$0` = function
        this.`f$1` = model
        this.`f$2` = changed
        this.`f$3` = defaults
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Ids 0, 3, 4 and above go to StudioScreensKt bodies, 1 goes to InterpreterScreenKt and 2
        // to PodcastScreenKt. Any id above 4 behaves like 4.
        return when (`$r8$classId`) {
            0 -> {
                val composer = p1 as Composer?
                val intValue = p2 as Int
                StudioScreensKt.`$r8$lambda$30yha6RNL8GpLZvjcZOvyArszpA`(`f$0`, `f$1`, `f$2`, `f$3`, composer,
                    intValue)
            }
            1 -> {
                val composer = p1 as Composer?
                val intValue = p2 as Int
                InterpreterScreenKt.`$r8$lambda$rbqvcfcVlyfzTuXpz_egIXsIIEA`(`f$0`, `f$1`, `f$2`, `f$3`, composer,
                    intValue)
            }
            2 -> {
                val composer = p1 as Composer?
                val intValue = p2 as Int
                PodcastScreenKt.`$r8$lambda$RAtcT0WNBPChtNxIGnXcWf90iDo`(`f$0`, `f$1`, `f$2`, `f$3`, composer,
                    intValue)
            }
            3 -> {
                val composer = p1 as Composer?
                val intValue = p2 as Int
                StudioScreensKt.`$r8$lambda$_dJxRNIFHHJMc0CkwaQxCDBTwBQ`(`f$0`, `f$1`, `f$2`, `f$3`, composer,
                    intValue)
            }
            else -> {
                val composer = p1 as Composer?
                val intValue = p2 as Int
                StudioScreensKt.`$r8$lambda$aGWVUB34bdoJxhqrl7Sse7UUvDU`(`f$0`, `f$1`, `f$2`, `f$3`, composer,
                    intValue)
            }
        }
    }
}
