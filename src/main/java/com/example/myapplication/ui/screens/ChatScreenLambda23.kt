/*
 * Holds seven captured values for a one-parameter callback and forwards them, with that parameter,
 * to one of four targets: a permission result handler, a knowledge list builder, an image viewer
 * draw block or a studio text change handler. Each constructor fixes classId and stores its
 * arguments in a slot order that its branch in invoke reverses, so each target gets its own
 * parameter order. Slots 1 and 3 hold a state in every variant and are typed State, while the rest
 * are untyped and cast per branch. The parameter's expected type also changes by branch.
 */
package com.example.myapplication.ui.screens

import android.content.Context
import android.graphics.Bitmap
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.example.myapplication.feature.agent.KnowledgeViewModel
import com.example.myapplication.feature.agent.knowledgeScreenListContent
import com.example.myapplication.feature.chat.imageViewerDrawContent
import com.example.myapplication.feature.studio.StudioViewModel
import com.example.myapplication.feature.studio.studioScreenOnValueChange
import kotlinx.coroutines.CoroutineScope

/** Replays its captured arguments, together with the single parameter, onto one of several lambdas chosen by [classId]. */
class ChatScreenLambda23 private constructor(
    private val classId: Int,
    private val arg0: Any?,
    private val arg1: State<*>,
    private val arg2: Any?,
    private val arg3: State<*>,
    private val arg4: Any?,
    private val arg5: Any?,
    private val arg6: Any?,
) : Function1<Any?, Any?> {
    /**
     * Image viewer variant, classId 2. The list and float state take slots 4 and 5 and the Android
     * bitmap takes slot 6, so the three states stay in slots 1 to 3.
     */
    constructor(
        bitmap: ImageBitmap,
        bitmap1: Bitmap,
        list: SnapshotStateList<*>,
        state: MutableState<*>,
        state1: MutableState<*>,
        floatState: MutableFloatState,
        state2: MutableState<*>,
    ) : this(2, bitmap, state, state1, state2, list, floatState, bitmap1)

    /**
     * A parameter of the wrong type for the chosen branch, or a null one, throws at its cast
     * before the target runs.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any = when (classId) {
        // For this branch the parameter must be a non-null Boolean, and it is passed as the final
        // argument.
        0 -> chatScreenOnPermissionResult(
            arg0 as CoroutineScope, arg1 as MutableState<*>, arg2 as MutableState<*>, arg3 as MutableState<*>, arg4 as Context,
            arg5 as SnackbarHostState, arg6 as MutableState<*>, p1 as Boolean,
        )
        // Slot 6 holds the constructor's second state and is passed fifth. This restores the order
        // state, launcher, state1, state2, state3, state4.
        1 -> knowledgeScreenListContent(
            arg0 as KnowledgeViewModel, arg1, arg2 as ManagedActivityResultLauncher<*, *>,
            arg3, arg6 as State<*>, arg4 as State<*>, arg5 as State<*>, p1 as LazyListScope,
        )
        // Slot 6 holds the Android bitmap and is passed second. The DrawScope goes last.
        2 -> imageViewerDrawContent(
            arg0 as ImageBitmap, arg6 as Bitmap, arg4 as SnapshotStateList<*>, arg1 as MutableState<*>, arg2 as MutableState<*>,
            arg5 as MutableFloatState, arg3 as MutableState<*>, p1 as DrawScope,
        )
        else -> studioScreenOnValueChange(
            arg0 as StudioViewModel, arg4 as Function1<Any, Any>, arg1 as MutableState<*>, arg2 as MutableState<*>, arg3 as MutableState<*>,
            arg6 as MutableState<*>, arg5 as MutableIntState, p1 as String,
        )
    }

    /**
     * Knowledge list variant, classId 1. state2 is kept in slot 6 so that slots 4 and 5 can take
     * state3 and state4.
     */
    constructor(
        model: KnowledgeViewModel,
        state: MutableState<*>,
        launcher: ManagedActivityResultLauncher<*, *>,
        state1: MutableState<*>,
        state2: MutableState<*>,
        state3: MutableState<*>,
        state4: MutableState<*>,
    ) : this(1, model, state, launcher, state1, state3, state4, state2)

    /**
     * Studio variant, classId 3, reached through the else branch. The function goes to slot 4, the
     * int state to slot 5 and state3 to slot 6.
     */
    constructor(
        model: StudioViewModel,
        function: Function1<Any, Any>,
        state: MutableState<*>,
        state1: MutableState<*>,
        state2: MutableState<*>,
        state3: MutableState<*>,
        intState: MutableIntState,
    ) : this(3, model, state, state1, state2, function, intState, state3)

    /**
     * Permission variant, classId 0. The arguments fill the slots in parameter order, so invoke
     * reads them straight through.
     */
    constructor(
        scope: CoroutineScope,
        state: MutableState<*>,
        state1: MutableState<*>,
        state2: MutableState<*>,
        context: Context,
        snackbarHostState: SnackbarHostState,
        state3: MutableState<*>,
    ) : this(0, scope, state, state1, state2, context, snackbarHostState, state3)
}
