/*
 * Wraps one of two composable calls that both take a String and a ColorScheme. classId chooses
 * whether a ZolaiComponentsKt or a PremiumBlueComponentsKt function receives them, along with
 * composer and changed.
 */
package com.example.myapplication.ui.components

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composer

// Holds the captures of two composable lambdas and calls the one picked by classId
class `ZolaiComponentsKt$$ExternalSyntheticLambda18` : Function2<Composer?, Int, Unit> {
    @JvmField val text: String
    @JvmField val scheme: ColorScheme
    /**
     * Holds the label String for classId 0 and the onValueChange callback for classId 1, and
     * invoke casts it to match.
     */
    @JvmField val third: Any?
    @JvmField val classId: Int

    constructor(
        scheme: ColorScheme,
        text: String,
        label: String
    ) : super() {
        this.classId = 0
        this.scheme = scheme
        this.text = text
        this.third = label
    }

    constructor(
        text: String,
        onValueChange: kotlin.jvm.functions.Function1<String, kotlin.Unit>,
        scheme: ColorScheme
    ) : super() {
        this.classId = 1
        this.scheme = scheme
        this.text = text
        this.third = onValueChange
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer?, changed: Int): kotlin.Unit {
        // Any classId other than 0 takes the PremiumBlueComponentsKt branch, which casts third to
        // a String callback.
        when (classId) {
            0 -> return ZolaiComponentsKt.`$r8$lambda$YqvAajIGIMODcqil_8H01NMOY7o`(scheme, text, third as String, composer, changed)
            else -> return PremiumBlueComponentsKt.`$r8$lambda$_RdORx5AMlV1igQtOv_trpVR6Gk`(text, third as kotlin.jvm.functions.Function1<String, kotlin.Unit>, scheme, composer, changed)
        }
    }
}
