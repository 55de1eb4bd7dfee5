/*
 * Supplies composable content that reads one captured state and takes its scope from the caller.
 */
package com.example.myapplication.feature.platform

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

// Composable content over a single state; classId picks the body to run.
class Plan2ScreensSyntheticLambda2(
    val classId: Int,
    val state: MutableState<*>
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * changed is the Compose change mask, passed through as an Int. first must be a Function2 for
     * branch 0 and a FlowRowScope for any other classId, or its cast fails.
     */
    override fun invoke(first: Any?, composer: Any?, changed: Any?): Any? {
        return when (classId) {
            0 -> Plan2FieldDecoration(state, first as Function2<*, *, *>, composer as Composer, changed as Int)
            else -> PlatformFlowRowContent(state, first as FlowRowScope, composer as Composer, changed as Int)
        }
    }
}
