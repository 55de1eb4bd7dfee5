/*
 * Gives parameterless factories for initial editor values, where the selector picks which field's
 * starting state to produce.
 */
package com.example.myapplication.feature.gems

import kotlin.jvm.functions.Function0

/** Shared lambda class; [classId] selects which lambda body [invoke] runs. */
class GemEditorLambda23(private val classId: Int) : Function0<Any?> {
    /**
     * Values 0 to 6 cover the editor's fields. Any other value, including negatives, yields the
     * gems screen's initial state.
     */
    override fun invoke(): Any? = when (classId) {
        0 -> GemEditorKt.initialNameState()
        1 -> GemEditorKt.initialDescriptionState()
        2 -> GemEditorKt.initialInstructionsState()
        3 -> GemEditorKt.initialIconState()
        4 -> GemEditorKt.initialColorState()
        5 -> GemEditorKt.initialMenuState()
        6 -> GemEditorKt.initialDialogState()
        else -> GemsScreenKt.initialScreenState()
    }
}
