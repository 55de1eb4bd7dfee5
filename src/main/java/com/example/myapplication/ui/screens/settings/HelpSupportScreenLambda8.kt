/*
 * Wraps a composable body that takes a Composer and an Int flag. It captures two text values with
 * their change callbacks, a color scheme, a Context, a click callback and a state holder. invoke
 * casts its two untyped arguments and forwards every captured value to supportFormLambda2 or
 * supportFormLambda3, depending on classId.
 */
package com.example.myapplication.ui.screens.settings

import android.content.Context
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

/**
 * classId decides the target in invoke: 0 goes to supportFormLambda2 and any other value to
 * supportFormLambda3. The primary constructor is private, so only the two overloads below can set
 * it.
 */
class HelpSupportScreenLambda8 private constructor(
    private val classId: Int,
    private val text: String,
    private val onText: (String) -> Unit,
    private val text2: String,
    private val onText2: (String) -> Unit,
    private val scheme: ColorScheme,
    private val context: Context,
    private val onClick: () -> Unit,
    private val state: MutableState<*>
) : Function2<Any?, Any?, Any?> {
    /**
     * Passing scheme first selects classId 1, while the overload below takes scheme fifth and
     * selects 0, so argument order alone decides which function runs.
     */
    constructor(
        scheme: ColorScheme,
        text: String,
        onText: (String) -> Unit,
        text2: String,
        onText2: (String) -> Unit,
        context: Context,
        onClick: () -> Unit,
        state: MutableState<*>
    ) : this(1, text, onText, text2, onText2, scheme, context, onClick, state)

    constructor(
        text: String,
        onText: (String) -> Unit,
        text2: String,
        onText2: (String) -> Unit,
        scheme: ColorScheme,
        context: Context,
        onClick: () -> Unit,
        state: MutableState<*>
    ) : this(
        0,
        text,
        onText,
        text2,
        onText2,
        scheme,
        context,
        onClick,
        state
    )

    override fun invoke(
        o: Any?,
        o1: Any?
    ): Any? {
        // The first argument must be a Composer and the second a boxed Int, or these casts throw
        // ClassCastException.
        val composer: Composer = o as Composer
        val intValue: Int = o1 as Int
        return when (this.classId) {
            0 -> HelpSupportScreenKt.supportFormLambda2(
                this.scheme,
                text,
                onText,
                text2,
                onText2,
                this.context,
                this.onClick,
                this.state,
                composer,
                intValue
            )
            else -> com.example.myapplication.ui.screens.settings.HelpSupportScreenKt.supportFormLambda3(
                this.scheme,
                this.text,
                this.onText,
                this.text2,
                this.onText2,
                this.context,
                this.onClick,
                this.state,
                composer,
                intValue
            )
        }
    }
}
