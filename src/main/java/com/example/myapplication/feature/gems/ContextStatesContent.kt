/*
 * Adapts a three-argument function into one of two composable content bodies that share a context
 * and two states. Its arguments arrive untyped and are cast to a layout scope, a Composer and an
 * Int before being forwarded.
 */
package com.example.myapplication.feature.gems

import android.content.Context

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

import com.example.myapplication.feature.avatar.charactersGridItemContent

/** Shared composable content over a context and two states; [id] selects flow-row or grid-item content. */
class ContextStatesContent(
    val context: Context,
    val state: MutableState<*>,
    val secondState: MutableState<*>,
    val id: Int
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(obj: Any?, obj2: Any?, obj3: Any?): Any? {
        // Only id 0 gets flow-row content, and every other id is treated as a grid item. Each
        // branch casts the arguments to match, so passing a scope of the wrong kind throws
        // ClassCastException.
        return when (id) {
            0 -> gemEditorFlowRowContent(context, state, secondState, obj as FlowRowScope, obj2 as Composer, obj3 as Int)
            else -> charactersGridItemContent(context, state, secondState, obj as LazyGridItemScope, obj2 as Composer, obj3 as Int)
        }
    }
}
