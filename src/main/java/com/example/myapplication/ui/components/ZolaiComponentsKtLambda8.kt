/*
 * Wraps two composable lambdas that capture a String and a one-argument callback. By classId, it
 * passes them with composer and changed to a ZolaiComponentsKt or a PremiumBlueComponentsKt
 * function.
 */
package com.example.myapplication.ui.components

import androidx.compose.runtime.Composer

// Holds the captures of two composable lambdas and calls the one picked by classId
class `ZolaiComponentsKt$$ExternalSyntheticLambda8` : Function2<Composer?, Int, Unit> {
    @JvmField val text: String
    /**
     * Stored without type arguments. invoke casts it to an AnnotatedString callback for classId 0
     * and to a String callback otherwise, so the caller must supply the matching kind.
     */
    @JvmField val function: kotlin.jvm.functions.Function1<*, *>
    @JvmField val classId: Int

    constructor(
        classId: Int,
        text: String,
        function: kotlin.jvm.functions.Function1<*, *>
    ) : super() {
        this.classId = classId
        this.text = text
        this.function = function
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer?, changed: Int): kotlin.Unit {
        when (classId) {
            0 -> return ZolaiComponentsKt.`$r8$lambda$b6yFiW4nH9SFkA_MYS4RrwYnuzg`(text, function as kotlin.jvm.functions.Function1<androidx.compose.ui.text.AnnotatedString, kotlin.Unit>, composer, changed)
            else -> return PremiumBlueComponentsKt.`$r8$lambda$ekZN6NsyHCST0vI_mw_nC8r5hWg`(text, function as kotlin.jvm.functions.Function1<String, kotlin.Unit>, composer, changed)
        }
    }
}
