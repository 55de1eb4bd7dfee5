/*
 * Captures a coroutine scope, a context and a state as a one-argument callback that handles either
 * a picked image Uri or a permission result.
 */
package com.example.myapplication.feature.gems

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.example.myapplication.feature.profile.EditProfileKt
import kotlinx.coroutines.CoroutineScope

/** Shared lambda class; [classId] selects which lambda body [invoke] runs. */
class GemEditorLambda30 private constructor(
    private val scope: CoroutineScope,
    private val context: Context,
    private val state: MutableState<*>,
    private val classId: Int,
) : (Any?) -> Any? {

    /**
     * Putting state first selects 1, the permission-result branch.
     */
    constructor(state: MutableState<*>, scope: CoroutineScope, context: Context) : this(scope, context, state, 1)

    /**
     * Putting scope first selects 0, the image-picked branch.
     */
    constructor(scope: CoroutineScope, context: Context, state: MutableState<*>) : this(scope, context, state, 0)

    /**
     * Branch 0 needs p to be a Uri, and the other branch needs a Boolean.
     */
    override fun invoke(p: Any?): Any? = when (classId) {
        0 -> GemEditorKt.onImagePicked(scope, context, state, p as Uri)
        else -> EditProfileKt.onEditProfilePermissionResult(state, scope, context, p as Boolean)
    }
}
