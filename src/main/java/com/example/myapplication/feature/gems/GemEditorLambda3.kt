/*
 * Wraps an activity result launcher in a no-argument callable that starts one of three pickers,
 * picked by the selector.
 */
package com.example.myapplication.feature.gems

import androidx.activity.compose.ManagedActivityResultLauncher
import com.example.myapplication.ui.screens.settings.ProfileSettingScreenKt
import kotlin.jvm.functions.Function0

/** Shared lambda class; [classId] selects which lambda body [invoke] runs. */
class GemEditorLambda3(
    private val l: ManagedActivityResultLauncher<*, *>,
    private val classId: Int,
) : Function0<Any?> {
    /**
     * Selector 0 starts the image picker and 1 the file picker. Every other value starts the
     * profile photo picker.
     */
    override fun invoke(): Any? = when (classId) {
        0 -> GemEditorKt.launchImagePicker(l)
        1 -> GemEditorKt.launchFilePicker(l)
        else -> ProfileSettingScreenKt.launchPhotoPicker(l)
    }
}
