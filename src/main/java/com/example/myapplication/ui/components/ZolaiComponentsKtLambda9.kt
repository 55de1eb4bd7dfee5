/*
 * Wraps two composable lambdas with identical captures: a Modifier, a label, text, a String
 * callback and two Ints. It forwards them unchanged, with composer and changed, to a
 * ZolaiComponentsKt or PremiumBlueComponentsKt function by classId.
 */
package com.example.myapplication.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

// Holds the captures of two composable lambdas and calls the one picked by classId
class `ZolaiComponentsKt$$ExternalSyntheticLambda9` : Function2<Composer?, Int, Unit> {
    @JvmField val modifier: Modifier
    @JvmField val label: String
    @JvmField val text: String
    @JvmField val function: kotlin.jvm.functions.Function1<String, kotlin.Unit>
    /**
     * index and count are passed through to the target untouched.
     */
    @JvmField val index: Int
    @JvmField val count: Int
    @JvmField val classId: Int

    /**
     * Takes classId from the caller, where 0 selects the ZolaiComponentsKt branch and any other
     * value the PremiumBlueComponentsKt one. onSelect is kept in the function field.
     */
    constructor(
        index: Int,
        count: Int,
        classId: Int,
        modifier: Modifier,
        text: String,
        label: String,
        onSelect: kotlin.jvm.functions.Function1<String, kotlin.Unit>
    ) : super() {
        this.classId = classId
        this.text = text
        this.function = onSelect
        this.modifier = modifier
        this.label = label
        this.index = index
        this.count = count
    }

    override fun invoke(composer: Composer?, changed: Int): kotlin.Unit {
        when (classId) {
            0 -> return ZolaiComponentsKt.`$r8$lambda$cMWK8LqW8J45bS_TbISuApDVhUI`(text, function, modifier, label, index, count, composer, changed)
            else -> return PremiumBlueComponentsKt.`$r8$lambda$3knwHuZaCJNdLPIiwyVJ2dkWD5Y`(text, function, modifier, label, index, count, composer, changed)
        }
    }
}
