/*
 * Stores the arguments of one of two column bodies in fixed slots, so one three-argument function
 * object can render either body. Each secondary constructor fills the slots and sets kind. invoke
 * casts each slot back to its real type and appends the column scope, Composer and Int passed at
 * call time. What a slot means depends on kind, and the private primary constructor limits
 * creation to the two secondary constructors, which keeps slot contents consistent with kind.
 */
package com.example.myapplication.feature.profile

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.example.myapplication.ui.screens.onRecapContent
import java.io.File

// Column content shared by the avatar screen (kind 0) and the social recap screen (kind 1).
private class YourAvatarLambda12 private constructor(
    private val kind: Int,
    private val firstValue: Any,
    private val state: MutableState<*>,
    private val secondValue: Any,
    private val thirdValue: Any,
    private val fourthValue: Any,
    private val fifthValue: Any,
    private val otherState: MutableState<*>,
) : (Any, Any, Any) -> Any {

    /**
     * For kind 0, context goes to firstValue, the three launchers go to secondValue through
     * fourthValue, file goes to fifthValue and state1 goes to otherState.
     */
    constructor(
        context: Context,
        state: MutableState<*>,
        launcher: ManagedActivityResultLauncher<*, *>,
        launcher1: ManagedActivityResultLauncher<*, *>,
        launcher2: ManagedActivityResultLauncher<*, *>,
        file: File,
        state1: MutableState<*>,
    ) : this(0, context, state, launcher, launcher1, launcher2, file, state1)

    /**
     * Kind 1 reorders its arguments. state2 lands in firstValue and state3 to state6 fill the next
     * four slots, while state and state1 take the two MutableState fields. invoke reverses this,
     * so onRecapContent receives state, state1, state2 and so on through state6 in order.
     */
    constructor(
        state: MutableState<*>,
        state1: MutableState<*>,
        state2: MutableState<*>,
        state3: MutableState<*>,
        state4: MutableState<*>,
        state5: MutableState<*>,
        state6: MutableState<*>,
    ) : this(1, state2, state, state3, state4, state5, state6, state1)

    /**
     * p1, p2 and p3 must be a ColumnScope, a Composer and an Int. A mismatch throws
     * ClassCastException before any content is drawn.
     */
    override fun invoke(p1: Any, p2: Any, p3: Any): Any =
        when (kind) {
            // The arguments come back out in the order the kind 0 constructor took them, followed
            // by the three call-time values.
            0 -> avatarOptionsContent(
                firstValue as Context,
                state,
                secondValue as ManagedActivityResultLauncher<*, *>,
                thirdValue as ManagedActivityResultLauncher<*, *>,
                fourthValue as ManagedActivityResultLauncher<*, *>,
                fifthValue as File,
                otherState,
                p1 as ColumnScope,
                p2 as Composer,
                p3 as Int,
            )
            else -> onRecapContent(
                state,
                otherState,
                firstValue as MutableState<*>,
                secondValue as MutableState<*>,
                thirdValue as MutableState<*>,
                fourthValue as MutableState<*>,
                fifthValue as MutableState<*>,
                p1 as ColumnScope,
                p2 as Composer,
                p3 as Int,
            )
        }
}
