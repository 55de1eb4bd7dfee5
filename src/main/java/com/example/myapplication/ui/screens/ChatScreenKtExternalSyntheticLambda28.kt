/*
 * One class serves three composable blocks that each need one stored object. The Int given at
 * construction picks the target, and invoke casts the stored object to that target's type and
 * passes it on with the Composer and Int it receives.
 */
package com.example.myapplication.ui.screens

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer
import com.example.myapplication.data.bible.BibleVerse
import com.example.myapplication.data.models.SocialRecapResult

public final class `ChatScreenKt$$ExternalSyntheticLambda28` : Function2<Any?, Any?, Any?> {
    @JvmField public val `$r8$classId`: Int
    @JvmField public val `f$0`: Any?

    public constructor(obj: Any?, i: Int) {
        this.`$r8$classId` = i
        this.`f$0` = obj
    }

    final override fun invoke(obj: Any?, obj2: Any?): Any? {
        // Any id other than 0 or 1, such as 2 or -1, falls to SocialRecapScreenKt. A stored object
        // of the wrong type throws at its cast.
        return when (this.`$r8$classId`) {
            0 -> ChatScreenKt.`$r8$lambda$VZoBfI0JTC0dMahcT0tjbuuG7ws`(this.`f$0` as SnackbarHostState, obj as Composer, obj2 as Int)
            1 -> BibleScreenKt.`$r8$lambda$Q9PhuvWqYhsA23h8xI2yUhHobNY`(this.`f$0` as BibleVerse, obj as Composer, obj2 as Int)
            else -> SocialRecapScreenKt.`$r8$lambda$UQ5L8i_IV1ts6H9Iy0xEKHD1iwQ`(this.`f$0` as SocialRecapResult, obj as Composer, obj2 as Int)
        }
    }
}
