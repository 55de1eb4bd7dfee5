/*
 * Wraps a String as a three-argument content block that receives a RowScope, a Composer and an
 * Int. It routes by id to ChatScreenKt (0), SettingsScreenKt (1) or, for any other id,
 * SocialRecapScreenKt.
 */
package com.example.myapplication.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer

public final class `ChatScreenKt$$ExternalSyntheticLambda43` : Function3<Any?, Any?, Any?, Any?> {
    @JvmField public val `$r8$classId`: Int
    @JvmField public val `f$0`: String

    public constructor(str: String, i: Int) {
        this.`$r8$classId` = i
        this.`f$0` = str
    }

    /**
     * All three casts run before the branch, so an argument of the wrong type throws whichever
     * target the id selects.
     */
    final override fun invoke(obj: Any?, obj2: Any?, obj3: Any?): Any? {
        val i = this.`$r8$classId`
        val scope = obj as RowScope
        val composer = obj2 as Composer
        val intValue = obj3 as Int
        val str = this.`f$0`
        return when (i) {
            0 -> ChatScreenKt.`$r8$lambda$PIyyl3oTOCD9UxQH_yQSFQJmu1k`(str, scope, composer, intValue)
            1 -> SettingsScreenKt.`$r8$lambda$egkcWThs72yMMOSerfX9vsX2XG4`(str, scope, composer, intValue)
            else -> SocialRecapScreenKt.`$r8$lambda$2zLSLkwyDrmfIcKLOU1v9S6yf7I`(str, scope, composer, intValue)
        }
    }
}
