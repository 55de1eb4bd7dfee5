/*
 * Wraps two composable lambdas that capture the same ColorScheme and SocialLinkItem, picking which
 * ZolaiComponentsKt function receives them.
 */
package com.example.myapplication.ui.components

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composer

// Holds the captures of two composable lambdas and calls the one picked by classId
class `ZolaiComponentsKt$$ExternalSyntheticLambda28` : Function2<Composer?, Int, Unit> {
    @JvmField val scheme: ColorScheme
    @JvmField val item: SocialLinkItem
    @JvmField val classId: Int

    /**
     * The two constructors differ only in parameter order, and that order alone selects classId 0
     * or 1. Swapping the arguments at a call site therefore changes which function runs.
     */
    constructor(scheme: ColorScheme, item: SocialLinkItem) : super() {
        this.classId = 0
        this.scheme = scheme
        this.item = item
    }

    constructor(item: SocialLinkItem, scheme: ColorScheme) : super() {
        this.classId = 1
        this.scheme = scheme
        this.item = item
    }

    override fun invoke(composer: Composer?, changed: Int): kotlin.Unit {
        when (classId) {
            0 -> return ZolaiComponentsKt.`$r8$lambda$RrkwLCu_teJt095ZFqjmwCqP5JU`(scheme, item, composer, changed)
            else -> return ZolaiComponentsKt.`$r8$lambda$9hEmMe_xMEgmyD_XUgrE18tx30g`(scheme, item, composer, changed)
        }
    }
}
