/*
 * Serves three composable bodies through one Function2 whose call-time arguments are a Composer
 * and an Int. The two floats, two flags, target, index and classId are stored up front and passed
 * through unchanged.
 */
package com.example.myapplication.feature.live

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class LiveGlowLambda9(
    val first: Float,
    val second: Float,
    val enabled: Boolean,
    val inverted: Boolean,
    val target: Any?,
    val index: Int,
    val classId: Int,
) : Function2<Any?, Any?, Any?> {
    // classId elige el cuerpo de lambda que se ejecuta.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? = when (classId) {
        // The call parameters shadow the first and second properties, so the stored floats are
        // read through this while the parameters become the Composer and Int.
        0 -> liveGlowContent(this.first, this.second, enabled, inverted, target as Modifier, index, first as Composer, second as Int)
        // The target is a Modifier for ids 0 and 1 but a () -> Unit for any other id, so it must
        // be built to match classId.
        1 -> liveAssistantContent(this.first, this.second, enabled, inverted, target as Modifier, index, first as Composer, second as Int)
        else -> liveAssistantAction(this.first, this.second, enabled, inverted, target as () -> Unit, index, first as Composer, second as Int)
    }
}
