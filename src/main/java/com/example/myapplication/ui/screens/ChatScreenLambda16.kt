/*
 * Bundles the arguments for one click callback and, when called with no parameters, forwards them
 * to a handler picked by an integer selector. Each public constructor fixes the selector and
 * stores its arguments in the seven slots in an order that the matching branch of invoke reads
 * back with casts. The last constructor takes the selector as a parameter and serves selector 2,
 * selector 4 and the fallback. The slots are untyped, so if a constructor's slot order and its
 * branch's order disagree, the call fails only when it runs, with a ClassCastException.
 */
package com.example.myapplication.ui.screens

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import com.example.myapplication.data.bible.TedimBibleRepository
import com.example.myapplication.data.models.UserSettings
import com.example.myapplication.feature.projects.projectsScreenOnClick
import com.example.myapplication.feature.projects.ProjectsViewModel
import com.example.myapplication.feature.studio.studioScreenOnClick
import com.example.myapplication.feature.studio.StudioViewModel
import com.example.myapplication.ui.viewmodels.ChatViewModel
import kotlinx.coroutines.CoroutineScope

/** Replays its captured arguments onto one of several screen click handlers, chosen by [classId]. */
class ChatScreenLambda16 private constructor(
    private val classId: Int,
    private val arg0: Any?,
    private val arg1: Any?,
    private val arg2: Any?,
    private val arg3: MutableState<*>,
    private val arg4: MutableState<*>,
    private val arg5: MutableState<*>,
    private val arg6: Any?,
) : Function0<Any> {
    /**
     * Selector 0 fills the slots in parameter order, so the snackbar host state ends up in arg6
     * and is passed last to the launch click handler.
     */
    constructor(
        context: Context,
        launcher: ManagedActivityResultLauncher<*, *>,
        scope: CoroutineScope,
        state: MutableState<*>,
        state1: MutableState<*>,
        state2: MutableState<*>,
        snackbarHostState: SnackbarHostState,
    ) : this(0, context, launcher, scope, state, state1, state2, snackbarHostState)

    /**
     * The suppression covers casts to generic types, which cannot be checked at runtime. Casts to
     * plain types still throw ClassCastException if the type is wrong.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any = when (classId) {
        0 -> chatScreenOnLaunchClick(
            arg0 as Context, arg1 as ManagedActivityResultLauncher<*, *>, arg2 as CoroutineScope,
            arg3, arg4, arg5, arg6 as SnackbarHostState,
        )
        // The third state sits in arg5 and the long state in arg6. They are passed as arg6 then
        // arg5, which restores the constructor's order: state, state1, longState, state2.
        1 -> projectsScreenOnClick(
            arg0 as ProjectsViewModel, arg1 as String,
            arg2 as Function1<Any, Any>,
            arg3, arg4, arg6 as MutableLongState, arg5,
        )
        // Selector 2 comes from the general constructor. That constructor must be given a
        // MutableIntState as its last state argument, or the cast of arg6 fails.
        2 -> studioScreenOnClick(
            arg0 as StudioViewModel,
            arg1 as Function1<Any, Any>,
            arg3, arg4, arg5,
            arg2 as MutableState<*>, arg6 as MutableIntState,
        )
        // The repository is stored in arg6 but passed second among the states. This restores the
        // constructor's order: state, repository, state1, state2.
        3 -> bibleScreenOnClick(
            arg0 as MutableIntState, arg1 as MutableIntState, arg2 as CoroutineScope,
            arg3, arg6 as TedimBibleRepository, arg4,
            arg5,
        )
        // Also built by the general constructor, with a ChatViewModel as o and a no-argument
        // function as o1. state3 and state4 are passed last.
        4 -> chatScreenOnViewModelClick(
            arg0 as ChatViewModel, arg1 as Function0<Any>,
            arg3, arg4, arg5,
            arg2 as MutableState<*>, arg6 as MutableState<*>,
        )
        else -> settingsScreenOnClick(
            arg0 as Function1<Any, Any>, arg1 as UserSettings,
            arg3, arg4, arg5,
            arg2 as MutableState<*>, arg6 as MutableState<*>,
        )
    }

    /**
     * Bible variant with selector 3. The repository moves to the last slot so the three states
     * keep slots arg3 to arg5.
     */
    constructor(
        intState: MutableIntState,
        intState1: MutableIntState,
        scope: CoroutineScope,
        state: MutableState<*>,
        repository: TedimBibleRepository,
        state1: MutableState<*>,
        state2: MutableState<*>,
    ) : this(3, intState, intState1, scope, state, state1, state2, repository)

    /**
     * Projects variant with selector 1. The long state moves to arg6 and the third state to arg5.
     */
    constructor(
        model: ProjectsViewModel,
        s: String,
        function: Function1<Any, Any>,
        state: MutableState<*>,
        state1: MutableState<*>,
        longState: MutableLongState,
        state2: MutableState<*>,
    ) : this(1, model, s, function, state, state1, state2, longState)

    /**
     * i becomes the selector, and any value other than 0 to 4 reaches the settings handler. state3
     * is stored in arg2 and state4 in arg6, so branches 2 and 4 and the fallback pass them last.
     * For example, i = 7 calls the settings handler with o as the Function1 and o1 as the
     * UserSettings.
     */
    constructor(
        o: Any?,
        o1: Any?,
        state: MutableState<*>,
        state1: MutableState<*>,
        state2: MutableState<*>,
        state3: MutableState<*>,
        state4: MutableState<*>,
        i: Int,
    ) : this(i, o, o1, state3, state, state1, state2, state4)
}
