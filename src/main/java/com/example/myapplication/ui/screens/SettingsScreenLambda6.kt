/*
 * Holds only a flag and dispatches on classId to one of four row bodies, each receiving the flag,
 * the RowScope it is called in, the Composer and the change mask.
 */
package com.example.myapplication.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer

import com.example.myapplication.feature.platform.teamsLambda6

internal class SettingsScreenLambda6(
    private val flag: Boolean,
    private val classId: Int
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Every branch casts the scope to RowScope, so this function must only be used as row content;
     * ids 3 and above share the default body.
     */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? = when (classId) {
        0 -> settingsLambda6(
            flag,
            scope as RowScope,
            composer as Composer,
            changed as Int
        )
        1 -> teamsLambda6(
            flag,
            scope as RowScope,
            composer as Composer,
            changed as Int
        )
        2 -> settingsLambda6Case2(
            flag,
            scope as RowScope,
            composer as Composer,
            changed as Int
        )
        else -> settingsLambda6Default(
            flag,
            scope as RowScope,
            composer as Composer,
            changed as Int
        )
    }
}
