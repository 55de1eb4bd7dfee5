/*
 * Sends a value from a text input callback to one of nine handlers that each update a shared
 * string state.
 */
package com.example.myapplication.feature.studio

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import kotlin.jvm.functions.Function1

/** Picks one of nine input handlers by [classId]. */
class PodcastScreenLambda7(
    private val classId: Int,
    private val textState: MutableState<String>,
) : Function1<Any, Unit> {
    /**
     * value is typed Any so one class serves both String and TextFieldValue callbacks; a
     * ClassCastException is thrown here if classId does not match the value's real type.
     */
    override fun invoke(value: Any) {
        return when (classId) {
            0 -> podcastScreenTextChanged(textState, value as String)
            1 -> interpreterScreenField1(textState, value as String)
            2 -> interpreterScreenField2(textState, value as String)
            3 -> interpreterScreenField3(textState, value as String)
            4 -> studioScreensField4(textState, value as String)
            // Only classId 5 expects a TextFieldValue.
            5 -> studioScreensFieldValue(textState, value as TextFieldValue)
            6 -> studioScreensField6(textState, value as String)
            7 -> studioScreensField7(textState, value as String)
            else -> studioScreensField8(textState, value as String)
        }
    }
}
