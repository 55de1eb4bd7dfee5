/*
 * Wraps three no-argument lambdas that each capture a single callback, casting it by classId
 * before the call.
 */
package com.example.myapplication.ui.components

// Holds the callback captured by several click lambdas and calls the one picked by classId
class `ZolaiComponentsKt$$ExternalSyntheticLambda21`(@JvmField val action: kotlin.Function<*>, @JvmField val classId: Int) : Function0<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        // classId 0 and 1 expect a String callback, and any other value a no-argument one. A
        // mismatched action fails at the cast.
        when (classId) {
            0 -> return ZolaiComponentsKt.`$r8$lambda$4nukO58ggWnp4E8bC8aLuHNKbN4`(action as kotlin.jvm.functions.Function1<String, kotlin.Unit>)
            1 -> return PremiumBlueComponentsKt.`$r8$lambda$hRASzO3b5h3iddlbEMVjDoqvzuA`(action as kotlin.jvm.functions.Function1<String, kotlin.Unit>)
            else -> return AttachmentPreviewCardKt.`$r8$lambda$8HE0DOtek0ydXuRc9L_dIG5BTks`(action as kotlin.jvm.functions.Function0<kotlin.Unit>)
        }
    }
}
