/*
 * Shares one title, color scheme and state across six composable bodies, choosing the body by
 * classId and casting the incoming scope to the kind that body needs.
 */
package com.example.myapplication.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

import com.example.myapplication.ui.screens.settings.notificationSettingLambda23
import com.example.myapplication.ui.screens.settings.profileSettingLambda23
import com.example.myapplication.ui.screens.settings.accountPrivacyLambda23

internal class SettingsScreenLambda23(
    private val title: String,
    private val colors: ColorScheme,
    private val state: MutableState<*>,
    private val classId: Int
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Only classId 0 runs inside a lazy list item; every other id, including any value above 4,
     * expects a ColumnScope, and a mismatched scope makes the cast throw.
     */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? = when (classId) {
        0 -> settingsLambda23(
            title,
            colors,
            state,
            scope as LazyItemScope,
            composer as Composer,
            changed as Int
        )
        // Id 1 is the column counterpart of the settings body at id 0, taking the same three
        // captured values.
        1 -> settingsLambda23Column(
            title,
            colors,
            state,
            scope as ColumnScope,
            composer as Composer,
            changed as Int
        )
        // Ids 2 to 5 reuse the same title, colors and state for bodies on other screens, so each
        // of those bodies must accept exactly these values in this order.
        2 -> socialRecapLambda23(
            title,
            colors,
            state,
            scope as ColumnScope,
            composer as Composer,
            changed as Int
        )
        3 -> accountPrivacyLambda23(
            title,
            colors,
            state,
            scope as ColumnScope,
            composer as Composer,
            changed as Int
        )
        4 -> notificationSettingLambda23(
            title,
            colors,
            state,
            scope as ColumnScope,
            composer as Composer,
            changed as Int
        )
        else -> profileSettingLambda23(
            title,
            colors,
            state,
            scope as ColumnScope,
            composer as Composer,
            changed as Int
        )
    }
}
