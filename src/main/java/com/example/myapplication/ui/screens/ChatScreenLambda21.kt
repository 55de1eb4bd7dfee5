/*
 * Holds context, scope, two states and a snackbar host for an activity result callback that
 * receives a URI. The two public constructors take the same types in different orders, and that
 * order alone decides whether the URI goes to the import handler or the export handler.
 */
package com.example.myapplication.ui.screens

import android.content.Context
import android.net.Uri
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/** Replays captured chat screen state onto one of two URI result handlers, chosen by [classId]. */
class ChatScreenLambda21 private constructor(
    private val classId: Int,
    private val arg0: Context,
    private val arg1: CoroutineScope,
    private val arg2: MutableState<*>,
    private val arg3: SnackbarHostState,
    private val arg4: MutableState<*>,
) : Function1<Any?, Any> {
    /**
     * Putting the context first selects the import handler, with classId 0.
     */
    constructor(
        context: Context,
        scope: CoroutineScope,
        state: MutableState<*>,
        snackbarHostState: SnackbarHostState,
        state1: MutableState<*>,
    ) : this(0, context, scope, state, snackbarHostState, state1)

    // The result URI may be null when the user cancels the picker.
    override fun invoke(p1: Any?): Any = when (classId) {
        // Only the two constructors set classId, so only 0 and 1 occur, and any nonzero value
        // means export.
        0 -> chatScreenOnImportUriResult(
            arg0, arg1, arg2, arg3, arg4,
            p1 as Uri?,
        )
        else -> chatScreenOnExportUriResult(
            arg0, arg1, arg2, arg3, arg4,
            p1 as Uri?,
        )
    }

    /**
     * Putting the scope first selects export, with classId 1. Fields are stored in the same slots
     * as the import constructor, so both branches read them alike.
     */
    constructor(
        scope: CoroutineScope,
        state: MutableState<*>,
        context: Context,
        snackbarHostState: SnackbarHostState,
        state1: MutableState<*>,
    ) : this(1, context, scope, state, snackbarHostState, state1)
}
