/*
 * Wraps a context and a state holder as a one-argument callback. invoke casts its argument to the
 * type the selected handler expects, then passes context, state and that argument to the handler.
 * The value of kind must match the argument type supplied at call time, or the cast throws
 * ClassCastException.
 */
package com.example.myapplication.feature.profile

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import com.example.myapplication.feature.studio.onPodcastPicked
import com.example.myapplication.feature.studio.onStudioPicked
import com.example.myapplication.ui.components.onCaptionEffect
import com.example.myapplication.ui.components.onPreviewEffect
import com.example.myapplication.ui.screens.chat.onAssistantAction

// One callback class shared by several screens; kind picks the handler to run.
private class YourAvatarLambda1(
    private val context: Context,
    private val state: MutableState<*>,
    private val kind: Int,
) : (Any) -> Any {

    /**
     * The result is whatever the chosen handler returns, so callers get Any back and must know
     * which kind they built.
     */
    override fun invoke(p1: Any): Any =
        when (kind) {
            // Kind 0 takes a Boolean. For example, a toggle that delivers true calls
            // onAvatarToggle(context, state, true). Only this branch keeps the star-projected
            // state; the others cast it to MutableState<Any?>.
            0 -> onAvatarToggle(context, state, p1 as Boolean)
            1 -> onPodcastPicked(context, state as MutableState<Any?>, p1 as Uri)
            2 -> onStudioPicked(context, state as MutableState<Any?>, p1 as Uri)
            3 -> onCaptionEffect(context, state as MutableState<Any?>, p1 as DisposableEffectScope)
            4 -> onPreviewEffect(context, state as MutableState<Any?>, p1 as DisposableEffectScope)
            else -> onAssistantAction(context, state as MutableState<Any?>, p1 as String)
        }
}
