/*
 * Lets one class stand for four composable lambdas that capture only a ColorScheme, passing the
 * scheme, composer and changed to a function chosen by classId.
 */
package com.example.myapplication.ui.components

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composer

// Holds the color scheme captured by several composable lambdas and calls the one picked by classId
class `ZolaiComponentsKt$$ExternalSyntheticLambda2`(@JvmField val scheme: ColorScheme, @JvmField val classId: Int) : Function2<Composer?, Int, Unit> {

    override fun invoke(composer: Composer?, changed: Int): kotlin.Unit {
        // classId comes straight from the caller. Values 0 to 2 pick named branches, and every
        // other value, negative included, reaches the last.
        when (classId) {
            0 -> return ZolaiComponentsKt.`$r8$lambda$coObvo_FER9tQ7_kj3RdtPwTlyc`(scheme, composer, changed)
            1 -> return GlassComponentsKt.`$r8$lambda$wxtDYDYxYepuCIFWHpLFZRaW9YY`(scheme, composer, changed)
            2 -> return ZolaiComponentsKt.`$r8$lambda$nsPRIU7JvGsgJp5heB8IgDDwedA`(scheme, composer, changed)
            else -> return ZolaiComponentsKt.`$r8$lambda$vVyumJIoMrxrm0VxLC1oSMSIb3U`(scheme, composer, changed)
        }
    }
}
